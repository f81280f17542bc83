/*
 * Prepares a Maven build tree for Robolectric tests of an Android app by folding in AAR libraries
 * and compiling resources with aapt. main works in two stamped stages. The first is keyed by a
 * SHA-256 of the AAR path list: it unpacks classes, copies res/ through copyRes, fixXml and
 * fixMacros, and clears the extracted assets. The second is keyed by a digest of the R packages
 * plus each input file's size and modification time: it runs aapt, patches the generated R sources
 * and compiles them with the in-process javac. The test config file is rewritten on every run,
 * whatever the stamps say.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Joins the Android libraries (AARs) to a plain Maven build, and compiles the app's resources.
 *
 * 1. Unpacks each AAR's classes.jar and libs/*.jar: main AARs (TARGET/aar-main) into TARGET/classes, test-only
 *    AARs (TARGET/aar-test) into TARGET/test-classes.
 * 2. Copies each main AAR's res/ into TARGET/aar-res, rewritten where Debian's aapt (Android 10's) wants the older
 *    spelling of the same thing.
 * 3. Runs aapt over src/main/res and the libraries' res/ with src/main/AndroidManifest.xml, and over the assets
 *    (the AARs' assets/, then src/main/assets, merged in TARGET/merged-assets): the resource table
 *    Robolectric reads (TARGET/resources.ap_), and the R classes of the app's packages (those the sources import or
 *    use) and of every library, compiled into TARGET/classes.
 * 4. Tells Robolectric where the manifest and resources are (test-classes/com/android/tools/test_config.properties).
 * Steps 1-3 are skipped when their inputs have not changed.
 *
 * Usage: java tools/AarPrep.java TARGET FRAMEWORK_RES_APK
 */
public class AarPrep {
    /**
     * Absolute build directory taken from the first argument; main resolves every output path
     * against it.
     */
    static Path target;

    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]).toAbsolutePath();
        Path framework = Paths.get(args[1]);
        List<Path> mainAars = list(target.resolve("aar-main"));
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // An AAR present in both folders counts as main only, compared by file name, so its
        // classes land in classes and are not unpacked again into test-classes.
        List<Path> testAars = list(target.resolve("aar-test")).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

        // The SHA-256 of the AAR paths, main first and then test, each list sorted by list();
        // adding, removing or renaming an AAR changes it and reruns the stage.
        String aarStamp = digest(Stream.concat(mainAars.stream(), testAars.stream()).map(Path::toString).collect(Collectors.joining("\n")));
        Path aarStampFile = target.resolve("aar-prep.stamp");
        // read gives "" for a missing stamp file, which never equals a 64-character hex digest, so
        // a fresh build always runs this stage.
        if (!aarStamp.equals(read(aarStampFile))) {
            for (Path aar : mainAars) unpackClasses(aar, target.resolve("classes"));
            for (Path aar : testAars) unpackClasses(aar, target.resolve("test-classes"));
            // aar-res is emptied first because copyRes only adds files; a removed AAR's resources
            // would otherwise still reach aapt.
            deleteTree(target.resolve("aar-res"));
            for (Path aar : mainAars) copyRes(aar, target.resolve("aar-res").resolve(aar.getFileName().toString()));
            // One macro map is built over every library's res together, so a macro defined in one
            // AAR resolves where another uses it.
            fixMacros(target.resolve("aar-res"));
            // Deleting aar-assets makes the block below extract assets again; the stamp is written
            // last, so an exception part way leaves it stale and the stage reruns.
            deleteTree(target.resolve("aar-assets"));
            Files.writeString(aarStampFile, aarStamp);
        }
        // Also runs whenever aar-assets is missing, even if the stamp matched.
        if (!Files.isDirectory(target.resolve("aar-assets"))) {
            Files.createDirectories(target.resolve("aar-assets"));
            for (Path aar : mainAars) copyAssets(aar, target.resolve("aar-assets"));
        }

        // The project root is the working directory, so the tool has to be started from there.
        Path root = Paths.get("").toAbsolutePath();
        Path manifest = root.resolve("src/main/AndroidManifest.xml");
        // The APK's assets: the libraries' (ThreeTenABP's time-zone rules...), then the app's own over them.
        Path assets = target.resolve("merged-assets");
        // merged-assets is rebuilt each run; copyTree replaces files of the same path, so the
        // app's assets, copied second, win over a library's.
        deleteTree(assets);
        copyTree(target.resolve("aar-assets"), assets);
        copyTree(root.resolve("src/main/assets"), assets);
        Path appRes = root.resolve("src/main/res");
        Set<String> packages = new TreeSet<>(appRPackages(root.resolve("src/main/java")));
        packages.addAll(appRPackages(root.resolve("stubs")));
        List<Path> libRes = list(target.resolve("aar-res"));
        for (Path lib : libRes) {
            // A library whose manifest gave no package has no package file, reads as "" and adds
            // nothing.
            String pkg = read(lib.resolve("package")).trim();
            if (!pkg.isEmpty()) packages.add(pkg);
        }
        // The stamp text is the colon-joined packages and the AAR stamp, then one "path size
        // mtime" line per file. A touched resource, a new R import, a changed AAR set or an edit
        // to this tool therefore all rerun aapt.
        StringBuilder inputs = new StringBuilder(String.join(":", packages)).append('\n').append(aarStamp);
        for (Path dir : List.of(appRes, manifest, root.resolve("src/main/assets"), root.resolve("tools/AarPrep.java"))) {
            if (!Files.exists(dir)) continue;
            try (Stream<Path> walk = Files.walk(dir)) {
                walk.filter(Files::isRegularFile).sorted().forEach(p -> inputs.append('\n').append(p).append(' ')
                        .append(p.toFile().length()).append(' ').append(p.toFile().lastModified()));
            }
        }
        String resStamp = digest(inputs.toString());
        Path resStampFile = target.resolve("res-prep.stamp");
        // Also reruns when resources.ap_ is gone, even if the stamp matches.
        if (!resStamp.equals(read(resStampFile)) || !Files.exists(target.resolve("resources.ap_"))) {
            String appPackage = manifestPackage(manifest);
            // The manifest's package gets its R from aapt's -m, so it is dropped from the extra
            // list; the count printed below adds it back as the +1.
            packages.remove(appPackage);
            Path rDir = target.resolve("generated-sources/r");
            // Clearing rDir keeps R sources of packages no longer listed from being compiled.
            deleteTree(rDir);
            Files.createDirectories(rDir);
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "-J", rDir.toString(),
                    "-M", manifest.toString(), "--auto-add-overlay", "-I", framework.toString(),
                    "-F", target.resolve("resources.ap_").toString()));
            // The app's res goes first among the -S directories; aapt gives the leftmost match
            // precedence, so an app resource overrides a library one of the same name.
            if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
            for (Path lib : libRes) if (Files.isDirectory(lib.resolve("res"))) cmd.addAll(List.of("-S", lib.resolve("res").toString()));
            if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
            if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
            Process aapt = new ProcessBuilder(cmd).inheritIO().start();
            // inheritIO shows aapt's own output; a nonzero exit throws before the stamp is
            // written, so the next run tries again.
            if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");
            List<File> rFiles;
            try (Stream<Path> walk = Files.walk(rDir)) {
                rFiles = walk.filter(p -> p.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
            }
            // android:lStar (Android 12) is unknown to Android 10's aapt and was dropped from the styleables; the
            // libraries' code still reads X_android_lStar, so it gets the index of their own lStar attribute.
            for (File r : rFiles) {
                String text = Files.readString(r.toPath());
                // Example: the line "public static final int Foo_lStar = 3;" is kept and followed
                // by "public static final int Foo_android_lStar = 3;". Group 2 is the styleable
                // prefix and group 3 the index.
                String fixed = text.replaceAll("(public static final int (\\w+)_lStar = (\\d+);)",
                        "$1\n        public static final int $2_android_lStar = $3;");
                // Only files the rewrite changed are written back.
                if (!fixed.equals(text)) Files.writeString(r.toPath(), fixed);
            }
            JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
            try (StandardJavaFileManager files = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
                Files.createDirectories(target.resolve("classes"));
                // The R classes join the unpacked AAR classes in TARGET/classes, with warnings
                // suppressed.
                boolean ok = javac.getTask(null, files, null, List.of("-d", target.resolve("classes").toString(), "--release", "17", "-nowarn"),
                        null, files.getJavaFileObjectsFromFiles(rFiles)).call();
                if (!ok) throw new IllegalStateException("R classes did not compile");
            }
            Files.writeString(resStampFile, resStamp);
            System.out.println("AarPrep: resources compiled, R classes for " + (packages.size() + 1) + " packages");
        }

        // Written on every run so it always names the current manifest, merged assets and resource
        // table; android_custom_package is the manifest's package, or "" if it has none.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + manifestPackage(manifest) + "\n");
    }

    /** The packages whose R class the sources name: imported, used by its full name, or used bare in its own package. */
    static Set<String> appRPackages(Path src) throws IOException {
        Set<String> packages = new TreeSet<>();
        if (!Files.isDirectory(src)) return packages;
        // An import line ending in .R names its package directly.
        Pattern imported = Pattern.compile("^import\\s+([\\w.]+)\\.R;?\\s*$", Pattern.MULTILINE);
        // A qualified use needs lower-case-led package segments before R.TYPE, e.g. "a.b.R.id.x"
        // gives group 1 "a.b.", trimmed to "a.b".
        Pattern qualified = Pattern.compile("\\b((?:[a-z_][\\w]*\\.)+)R\\.(?:string|id|layout|drawable|color|dimen|style|font|raw|anim|array|plurals|menu|xml|bool|integer|attr|styleable|mipmap|navigation)\\b");
        // Bare R.TYPE counts only when no word character or dot precedes it, so qualified uses are
        // not counted twice.
        Pattern bare = Pattern.compile("(?<![\\w.])R\\.(?:string|id|layout|drawable|color|dimen|style|font|raw|anim|array|plurals|menu|xml|bool|integer|attr|styleable|mipmap|navigation)\\b");
        Pattern pkg = Pattern.compile("^package\\s+([\\w.]+)", Pattern.MULTILINE);
        try (Stream<Path> walk = Files.walk(src)) {
            for (Path file : (Iterable<Path>) walk.filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java"))::iterator) {
                String text = Files.readString(file);
                Matcher m = imported.matcher(text);
                boolean importsR = false;
                while (m.find()) { packages.add(m.group(1)); importsR = true; }
                m = qualified.matcher(text);
                while (m.find()) {
                    String p = m.group(1).substring(0, m.group(1).length() - 1);
                    // android.R and its subpackages belong to the framework supplied through -I,
                    // so they are never requested as extra packages.
                    if (!p.startsWith("android.") && !p.equals("android")) packages.add(p);
                }
                // A file using a bare R without importing one uses its own package's R; if it
                // imports an R, the bare use is taken to be that import.
                if (!importsR && bare.matcher(text).find()) {
                    m = pkg.matcher(text);
                    if (m.find()) packages.add(m.group(1));
                }
            }
        }
        return packages;
    }

    static void unpackClasses(Path aar, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                String name = entry.getName();
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(entry))) {
                        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                            String n = e.getName();
                            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                            Path dest = out.resolve(n);
                            Files.createDirectories(dest.getParent());
                            // Files.copy reads from the ZipInputStream only up to the end of the
                            // current entry.
                            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    /** Copies an AAR's assets/ into [out], keeping their paths under assets/. */
    static void copyAssets(Path aar, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                if (entry.isDirectory() || !entry.getName().startsWith("assets/")) continue;
                // Strips the prefix, so assets/a/b.txt lands at out/a/b.txt.
                Path dest = out.resolve(entry.getName().substring("assets/".length()));
                Files.createDirectories(dest.getParent());
                Files.write(dest, zip.getInputStream(entry).readAllBytes());
            }
        }
    }

    /** Copies the files under [from] (if it exists) into [to], replacing those of the same path. */
    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> walk = Files.walk(from)) {
            for (Path p : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Relativizing then resolving by string keeps the subpath when from and to sit on
                // different file systems.
                Path dest = to.resolve(from.relativize(p).toString());
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Matches a trailing API-level qualifier on a resource folder, e.g. "values-v31" gives 31.
     */
    static final Pattern QUALIFIED_VERSION = Pattern.compile("-v(\\d+)$");

    /** Copies an AAR's res/ (and its manifest's package name), in the spelling Android 10's aapt reads. */
    static void copyRes(Path aar, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            // The package name is written to out/package, where main reads it back for
            // --extra-packages.
            ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
            if (manifest != null) {
                String text = new String(zip.getInputStream(manifest).readAllBytes(), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(text);
                if (m.find()) {
                    Files.createDirectories(out);
                    Files.writeString(out.resolve("package"), m.group(1));
                }
            }
            for (ZipEntry entry : Collections.list(zip.entries())) {
                String name = entry.getName();
                if (entry.isDirectory() || !name.startsWith("res/")) continue;
                String[] parts = name.split("/");
                // Only entries of the form res/TYPE/FILE are copied; anything deeper or shallower
                // is ignored.
                if (parts.length != 3) continue;
                Matcher v = QUALIFIED_VERSION.matcher(parts[1]);
                // Folders qualified for API 30 or above are dropped: "values-v31" is skipped,
                // "values-v21" kept.
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                Path dest = out.resolve(name);
                Files.createDirectories(dest.getParent());
                byte[] bytes = zip.getInputStream(entry).readAllBytes();
                // Files under values* get value rewrites; all other XML gets attribute and
                // reference rewrites.
                if (name.endsWith(".xml")) bytes = fixXml(new String(bytes, StandardCharsets.UTF_8), parts[1].startsWith("values")).getBytes(StandardCharsets.UTF_8);
                Files.write(dest, bytes);
            }
        }
    }

    /**
     * Rewrites one resource XML with regular expressions, not a parser, so it matches only the
     * exact spellings shown, attribute order included.
     */
    static String fixXml(String text, boolean values) {
        if (values) {
            // <id name="x"/> and the empty <id name="x"></id> both become <item type="id"
            // name="x"/>.
            text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // Every lStar declaration and style item is removed, because aapt rejects the
            // attribute entirely.
            text = text.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
            text = text.replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
            // The format is stripped from redeclared android: attributes; the two lines cover both
            // attribute orders.
            text = text.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
            text = text.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
            // A percentage dimen such as 50% becomes a fraction item, the form aapt accepts for
            // it.
            text = text.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        } else {
            text = text.replaceAll("\\sandroid:lStar=\"[^\"]*\"", "");
            // Each @id/ reference becomes @+id/, so aapt creates the id where it is referenced
            // instead of requiring it to be declared elsewhere.
            text = text.replace("\"@id/", "\"@+id/");
        }
        return text;
    }

    /** Drops each &lt;macro&gt; and puts its value, followed through chains, where @macro/NAME stood. */
    static void fixMacros(Path resRoot) throws IOException {
        // One map for all files; if two files define the same name, the last one read wins.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> xmls;
        try (Stream<Path> walk = Files.walk(resRoot)) {
            xmls = walk.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path xml : xmls) {
            Matcher m = macro.matcher(Files.readString(xml));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        // With no macros defined, nothing is rewritten.
        if (macros.isEmpty()) return;
        for (Path xml : xmls) {
            String text = Files.readString(xml);
            // Files without "macro" anywhere are left untouched and not rewritten.
            if (!text.contains("macro")) continue;
            text = macro.matcher(text).replaceAll("");
            // Up to 10 rounds resolve chains: if A is "@macro/B" and B is "8dp", round one yields
            // @macro/B and round two 8dp. Unknown names are left as they stand, and the cap ends
            // cycles.
            for (int depth = 0; depth < 10 && text.contains("@macro/"); depth++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                text = sb.toString();
            }
            Files.writeString(xml, text);
        }
    }

    /**
     * The first package="..." attribute in the manifest, or "" when there is none.
     */
    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    /**
     * Sorted so that stamps, aapt's -S order and the AAR lists come out the same on every run; a
     * missing folder gives an empty list.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().collect(Collectors.toList());
        }
    }

    /**
     * An absent file reads as "", the value every caller treats as "nothing recorded".
     */
    static String read(Path file) throws IOException {
        return Files.exists(file) ? Files.readString(file) : "";
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        // Deepest paths come first in reverse order, so files go before the folders that hold
        // them.
        try (Stream<Path> walk = Files.walk(dir)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    /**
     * Returns 64 lower-case hex characters, compared as text against the stamp files.
     */
    static String digest(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
