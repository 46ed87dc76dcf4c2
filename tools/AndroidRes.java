// Build step run by Maven (JDK single-file launcher) before compiling: lays out the sources that are in the build,
// unpacks the library AARs onto the class path, compiles and links the resources with Debian's aapt2, and writes
// the R classes of the app and of each library.
// Usage: java AndroidRes.java BASEDIR BUILDDIR FRAMEWORK_RES_APK R_PACKAGES EXCLUDES
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Turns the project layout into what the compiler needs in a fixed order: copied sources, library
 * classes from each AAR, a linked resource table with the app R class from aapt2, then
 * hand-written R classes for the libraries, which reuse the IDs the final link assigned.
 */
public class AndroidRes {
    /**
     * Set once at the start of main and read later by writeLibraryR, so the other static methods
     * must not run before main assigns them.
     */
    static Path base, build;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        build = Paths.get(args[1]);
        String frameworkRes = args[2];
        String rPackages = args[3];
        // The fifth argument is a whitespace-separated list of source paths relative to
        // src/main/java, written with forward slashes; without it nothing is excluded.
        Set<String> excludes = new HashSet<>(Arrays.asList(args.length > 4 ? args[4].trim().split("\\s+") : new String[0]));

        copySources(base.resolve("src/main/java"), build.resolve("src"), excludes);

        List<Path> libs = new ArrayList<>();
        // Test AARs only add classes to test-classes, while only main AARs with a res directory
        // are collected as resource libraries.
        for (String kind : new String[]{"main", "test"}) {
            Path dir = build.resolve("aar-files/" + kind);
            if (!Files.isDirectory(dir)) continue;
            Path classes = build.resolve(kind.equals("main") ? "classes" : "test-classes");
            for (Path aar : sorted(dir)) {
                Path out = build.resolve("aar/" + aar.getFileName().toString().replaceAll("\\.aar$", ""));
                // The stamp is written only after unzipping and class extraction finish, so an AAR
                // interrupted halfway is unpacked again on the next run, and a finished one is
                // skipped.
                if (!Files.exists(out.resolve(".stamp"))) {
                    unzip(aar, out);
                    Files.createDirectories(classes);
                    List<Path> jars = new ArrayList<>();
                    if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
                    if (Files.isDirectory(out.resolve("libs"))) jars.addAll(sorted(out.resolve("libs")));
                    // Every jar writes into the same classes directory, so a same-named entry from
                    // a later jar in sorted order replaces the earlier one.
                    for (Path jar : jars) extractClasses(jar, classes);
                    Files.writeString(out.resolve(".stamp"), "ok");
                }
                if (kind.equals("main") && Files.isDirectory(out.resolve("res"))) libs.add(out);
            }
        }

        Path compiled = build.resolve("aapt2");
        Files.createDirectories(compiled);
        // The -R inputs are added after this base command; aapt2 treats them as overlays where the
        // last conflicting resource wins, so the app's own resources, added last, override library
        // ones.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", frameworkRes,
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-o", build.resolve("resources.ap_").toString(),
                "--java", build.resolve("generated-sources/r").toString(),
                "--output-text-symbols", build.resolve("R.txt").toString(),
                "--auto-add-overlay", "--extra-packages", rPackages));
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            link.add("-A");
            link.add(base.resolve("src/main/assets").toString());
        }
        for (Path lib : libs) {
            Path zip = compiled.resolve(lib.getFileName() + ".zip");
            // A compiled library zip is reused whenever it exists, while the app zip is deleted
            // and recompiled on every run because its sources change.
            if (!Files.exists(zip)) run("aapt2", "compile", "--dir", lib.resolve("res").toString(), "-o", zip.toString());
            link.add("-R");
            link.add(zip.toString());
        }
        Path appZip = compiled.resolve("app.zip");
        Files.deleteIfExists(appZip);
        run("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appZip.toString());
        link.add("-R");
        link.add(appZip.toString());
        // Emptied before linking so R classes from an earlier run, such as one for a library since
        // removed, do not stay on the source path.
        deleteTree(build.resolve("generated-sources/r"));
        Files.createDirectories(build.resolve("generated-sources/r"));
        run(link.toArray(new String[0]));

        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(build.resolve("R.txt"))) {
            // Each R.txt line looks like "int drawable icon 0x7f080001", giving the Java type, the
            // resource type, the name and the value; the map is keyed by "drawable icon" so
            // library symbols can look up the final ID.
            String[] p = line.split(" ", 4);
            values.put(p[1] + " " + p[2], p[3]);
        }
        // Packages passed to --extra-packages already got an R class from aapt2, and one further
        // fixed package is also marked done; add returns false for a repeat, so each package gets
        // at most one R class.
        Set<String> done = new HashSet<>(Arrays.asList(rPackages.split(":")));
        done.add("com.dalderix.bubble");
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt");
            // Libraries with no symbol file, or an empty one, need no R class.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            // The package comes from the first package="..." attribute in the library manifest; if
            // none is found, the library is skipped.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
            if (!m.find() || !done.add(m.group(1))) continue;
            writeLibraryR(m.group(1), rtxt, values);
        }
    }

    /** Copies the sources in the build, leaving out the files listed as not in the build. */
    static void copySources(Path from, Path to, Set<String> excludes) throws IOException {
        // The target is cleared first so a source file deleted or newly excluded since the last
        // run does not survive in the copy.
        deleteTree(to);
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Backslashes are turned into forward slashes so relative paths match the exclude
                // list on any platform.
                String rel = from.relativize(f).toString().replace('\\', '/');
                if (excludes.contains(rel)) continue;
                Path dest = to.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    /**
     * Writes an R class for a library package whose fields hold the app's final IDs, because
     * library R.txt values are only placeholders from the library's own build.
     */
    static void writeLibraryR(String pkg, Path rtxt, Map<String, String> values) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.split(" ", 4);
            // Lines with fewer than four fields are skipped.
            if (p.length < 4) continue;
            String value = values.get(p[1] + " " + p[2]);
            // A symbol missing from the final link gets no field.
            if (value == null) continue;
            types.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("    public static ").append(p[0]).append(' ').append(p[2]).append(" = ")
                    .append(value).append(";\n");
        }
        // The TreeMap orders the nested classes by resource type, so the generated file is the
        // same from run to run.
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, body) -> src.append("  public static final class ").append(type).append(" {\n")
                .append(body).append("  }\n"));
        src.append("}\n");
        Path out = build.resolve("generated-sources/r/" + pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src.toString());
    }

    static void unzip(Path zip, Path out) throws IOException {
        deleteTree(out);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path dest = out.resolve(e.getName()).normalize();
                // Entries whose normalized path leads outside the output directory, for example
                // through "../", are not written.
                if (!dest.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(dest); continue; }
                Files.createDirectories(dest.getParent());
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void extractClasses(Path jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                Path dest = classes.resolve(e.getName()).normalize();
                if (!dest.startsWith(classes)) continue;
                Files.createDirectories(dest.getParent());
                byte[] data = in.readAllBytes();
                // Only class files are rewritten; other jar entries are copied byte for byte.
                if (e.getName().endsWith(".class")) data = jetify(data);
                Files.write(dest, data);
            }
        }
    }

    /** Old support-library names used by the SmartRefreshLayout jars, mapped to their AndroidX classes. */
    static final Map<String, String> SUPPORT = Map.ofEntries(
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
            Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
            Map.entry("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
            Map.entry("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"),
            Map.entry("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"),
            Map.entry("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"),
            Map.entry("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"),
            Map.entry("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
            Map.entry("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"));
    /**
     * Stops at characters such as '$' or ';', so in "Landroid/support/v4/app/Fragment$SavedState;"
     * only the outer class name is matched and rewritten.
     */
    static final Pattern SUPPORT_NAME = Pattern.compile("android/support/[A-Za-z0-9_/]+");

    /** Rewrites the support-library names in a class file's constant pool. */
    static byte[] jetify(byte[] data) throws IOException {
        // ISO-8859-1 maps each byte to one char, so this is a plain byte search; class files
        // without the prefix are returned unchanged.
        if (!new String(data, StandardCharsets.ISO_8859_1).contains("android/support/")) return data;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The first int is the magic number and the second holds the minor and major version; both
        // are copied as they are.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Constant pool slots run from 1 to count minus 1; the count stays the same because each
        // entry is rewritten in place and none is added or removed.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            int size;
            switch (tag) {
                case 1: {
                    // readUTF and writeUTF use the same two-byte length and modified UTF-8 as
                    // class-file Utf8 entries, so a changed string gets its new length written
                    // automatically.
                    String s = in.readUTF();
                    Matcher m = SUPPORT_NAME.matcher(s);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) {
                        String name = m.group();
                        String to = SUPPORT.get(name);
                        // Annotation names not in the table keep their suffix after the
                        // 27-character prefix, so android/support/annotation/NonNull becomes
                        // androidx/annotation/NonNull; any other unknown support name is left
                        // unchanged.
                        if (to == null && name.startsWith("android/support/annotation/")) to = "androidx/annotation/" + name.substring(27);
                        m.appendReplacement(sb, Matcher.quoteReplacement(to == null ? name : to));
                    }
                    m.appendTail(sb);
                    out.writeUTF(sb.toString());
                    continue;
                }
                // Class, String, MethodType, Module and Package entries hold one two-byte index;
                // MethodHandle holds a kind byte plus an index.
                case 7: case 8: case 16: case 19: case 20: size = 2; break;
                case 15: size = 3; break;
                // Long and Double entries take two pool slots, so the extra i++ keeps later
                // entries on their real indices.
                case 5: case 6: size = 8; i++; break;
                // Integer, Float, the member references, NameAndType and the dynamic entries each
                // hold four bytes.
                default: size = 4;
            }
            out.write(in.readNBytes(size));
        }
        // Everything after the pool refers to entries only by index, and no index changed, so the
        // rest is copied verbatim.
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }

    /**
     * Sorting fixes the order of AAR and jar processing, which decides which jar wins for a
     * duplicate class.
     */
    static List<Path> sorted(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().collect(Collectors.toList());
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order visits children before their parent, so each directory is already
            // empty when it is deleted.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // The child's output goes straight to the console; a nonzero exit stops the build with the
        // full command in the message.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }
}
