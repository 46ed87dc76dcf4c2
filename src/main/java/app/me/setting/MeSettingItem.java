/*
 * Immutable row model for the settings list: display name, icon drawable resource and the type
 * used to route clicks, plus a debug toString.
 */
package app.me.setting;

import androidx.annotation.DrawableRes;

import com.dalderix.bubble.ui.adapter.MeSettingType;

import common.text.StringHelper;

public class MeSettingItem {

  public final String name;
  public @DrawableRes  final int drawableRes;

  public final MeSettingType meSettingType;

  public MeSettingItem(String name, int drawableRes, MeSettingType meSettingType) {
    this.name = name;
    this.drawableRes = drawableRes;

    this.meSettingType = meSettingType;
  }

  @Override
  public String toString() {
    // Builds the debug text in one StringBuilder, with the name set off by single-quote
    // characters.
    StringBuilder sb = StringHelper.newBuilderWith("MeSettingItemInfo{name='");
    StringHelper.appendCharSeparated(sb, name, '\'', ", drawableRes=");
    sb.append(drawableRes);

    sb.append(", meSettingType=").append(meSettingType);
    sb.append('}');
    return sb.toString();
  }
}
