// The build's Android steps, run by Maven as a single-file program (java build/AndroidBuild.java MODE ...):
//   aars TARGET                     unpack each AAR of TARGET/aars: classes into TARGET/classes, res/ into
//                                   TARGET/aar-res/NAME (fixed for Debian's aapt v1), the R packages into packages.txt
//   aapt APPDIR LIBSTARGET          stage the app's res, run aapt with the AARs' res, write R, BuildConfig,
//                                   the resources apk and Robolectric's test_config.properties
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // Any mode other than "aars" runs the aapt step, which needs both args[1] and args[2].
        if (args[0].equals("aars")) aars(Paths.get(args[1]));
        else aapt(Paths.get(args[1]), Paths.get(args[2]));
    }

    // ---------------------------------------------------------------- AARs
    static void aars(Path target) throws Exception {
        // Extracted classes are added to on each run, while aar-res is deleted and rebuilt from
        // scratch.
        Path classes = target.resolve("classes"), resOut = target.resolve("aar-res");
        Files.createDirectories(classes);
        deleteTree(resOut);
        Files.createDirectories(resOut);
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorting fixes the processing order. On duplicate macro names or class entries, the
            // later AAR wins.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // first pass: material's <macro> definitions, inlined everywhere in the second pass
        Map<String, String> macros = new HashMap<>();
        // Only macros whose body contains no '<' are captured, and each body is trimmed before it
        // is stored.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.getName().startsWith("res/values") && e.getName().endsWith(".xml")) {
                        Matcher m = macro.matcher(read(zip, e));
                        while (m.find()) macros.put(m.group(1), m.group(2).trim());
                    }
                }
            }
        }
        List<String> packages = new ArrayList<>(), resDirs = new ArrayList<>();
        Map<String, byte[]> classFiles = new HashMap<>();
        for (Path aar : aars) {
            // Each AAR's resources go under a folder named after its file, so resources from
            // different AARs never share a directory.
            String name = aar.getFileName().toString().replace(".aar", "");
            String pkg = null;
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, e));
                        if (m.find()) pkg = m.group(1);
                    } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipJar(zip.getInputStream(e), classes, classFiles);
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        String[] parts = n.split("/");
                        // Only entries of the form res/FOLDER/FILE are kept; deeper paths and
                        // folders qualified for API 31 or higher are skipped.
                        if (parts.length != 3 || dropFolder(parts[1])) continue;
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // XML goes through fixXml with the full macro map from the first pass, so
                        // a macro defined in one AAR resolves in another.
                        if (n.endsWith(".xml")) data = fixXml(parts[1], new String(data, StandardCharsets.UTF_8), macros)
                                .getBytes(StandardCharsets.UTF_8);
                        Path out = resOut.resolve(name).resolve(n);
                        Files.createDirectories(out.getParent());
                        Files.write(out, data);
                        hasRes = true;
                    }
                }
            }
            // A package and resource directory are recorded only if the AAR kept at least one
            // resource. A manifest without a package attribute leaves pkg null, so it adds only
            // the directory.
            if (hasRes) {
                resDirs.add(resOut.resolve(name).resolve("res").toString());
                if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
            }
        }
        // R only for the packages whose classes read their own R
        List<String> used = new ArrayList<>();
        for (String pkg : packages) {
            // Compiled classes name their R classes in internal form. For example, package
            // androidx.appcompat gives the bytes androidx/appcompat/R$, as in
            // androidx/appcompat/R$styleable. A match means some class reads that package's R.
            byte[] needle = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.UTF_8);
            for (byte[] c : classFiles.values()) {
                if (indexOf(c, needle) >= 0) { used.add(pkg); break; }
            }
        }
        // The packages are joined with ':' because aapt reads them that way through
        // --extra-packages. res-dirs.txt holds one directory per line. The aapt step reads both
        // files.
        Files.write(resOut.resolve("packages.txt"), String.join(":", used).getBytes(StandardCharsets.UTF_8));
        Files.write(resOut.resolve("res-dirs.txt"), resDirs);
    }

    static boolean dropFolder(String folder) {
        Matcher m = Pattern.compile("-v(\\d+)$").matcher(folder);
        // Matches a trailing -vN qualifier. values-v31 and values-night-v33 are dropped, while
        // drawable-v21 and layout-sw600dp are kept.
        return m.find() && Integer.parseInt(m.group(1)) >= 31;
    }

    static String fixXml(String folder, String xml, Map<String, String> macros) {
        if (folder.startsWith("values")) {
            // Both the self-closing and the empty-body forms of an id declaration become
            // equivalent item elements.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // Macro definitions are removed from values files after they are collected, and their
            // references are inlined further down.
            xml = xml.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
            // A format on an android: attribute is stripped whether it comes before or after the
            // name.
            xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
            xml = xml.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
            // A dimen whose value ends in '%' becomes a fraction item. For example, a dimen of 50%
            // turns into an item of type dimen with format fraction and the value 50%.
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                    "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        } else {
            // In non-values files, each @id/ reference becomes @+id/, so the id is created where
            // it is referenced.
            xml = xml.replace("=\"@id/", "=\"@+id/");
        }
        if (xml.contains("@macro/")) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            xml = sb.toString();
        }
        return xml;
    }

    static void unzipJar(InputStream in, Path classes, Map<String, byte[]> classFiles) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // && binds tighter than ||, so directories are skipped, and so are .SF, .RSA and .MF
            // files but only under META-INF/.
            if (e.isDirectory() || n.startsWith("META-INF/") && (n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".MF"))) continue;
            // On a ZipInputStream this reads only the current entry.
            byte[] data = zin.readAllBytes();
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            Files.write(out, data);
            // Only .class bytes are kept in memory, for the R usage scan.
            if (n.endsWith(".class")) classFiles.put(n, data);
        }
    }

    // ---------------------------------------------------------------- aapt
    static void aapt(Path app, Path libsTarget) throws Exception {
        // The manifest, res and assets are read from src/main under the parent of the app
        // directory. Output goes to the app's own target.
        Path root = app.getParent(), main = root.resolve("src/main"), target = app.resolve("target");
        Path staged = target.resolve("res-staged"), gen = target.resolve("generated-sources/r");
        deleteTree(staged);
        deleteTree(gen);
        Files.createDirectories(gen);
        Path res = main.resolve("res");
        if (Files.isDirectory(res)) {
            try (Stream<Path> s = Files.walk(res)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path rel = res.relativize(p);
                    String folder = rel.getName(0).toString();
                    // A navigation folder is staged as xml, and @navigation/ references are
                    // rewritten to @xml/ to match.
                    if (folder.equals("navigation")) folder = "xml";
                    Path out = staged.resolve(folder).resolve(rel.subpath(1, rel.getNameCount()));
                    Files.createDirectories(out.getParent());
                    if (p.toString().endsWith(".xml")) {
                        String xml = new String(Files.readAllBytes(p), StandardCharsets.UTF_8).replace("@navigation/", "@xml/");
                        Files.write(out, fixXml(folder, xml, Collections.emptyMap()).getBytes(StandardCharsets.UTF_8));
                    } else {
                        Files.copy(p, out);
                    }
                }
            }
        }
        // Created even when the app has no res folder, so the first -S always points at an
        // existing directory.
        Files.createDirectories(staged);
        Path aarRes = libsTarget.resolve("aar-res");
        // -m writes R.java into package directories under -J. --auto-add-overlay lets the later -S
        // directories add new resources as well as override existing ones.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", main.resolve("AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-S", staged.toString()));
        for (String dir : Files.readAllLines(aarRes.resolve("res-dirs.txt"))) {
            // Blank lines in res-dirs.txt are skipped.
            if (!dir.isEmpty()) { cmd.add("-S"); cmd.add(dir); }
        }
        String packages = new String(Files.readAllBytes(aarRes.resolve("packages.txt")), StandardCharsets.UTF_8).trim();
        // --extra-packages makes aapt write an R class for each listed library package, with the
        // same ids as the app's R.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(packages); }
        cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        if (Files.isDirectory(main.resolve("assets"))) { cmd.add("-A"); cmd.add(main.resolve("assets").toString()); }
        // aapt output goes straight to the build log, and a nonzero exit fails the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // R: no javadoc; androidx.core reads ColorStateListItem_android_lStar on SDK >= 31
        Pattern lStar = Pattern.compile("public static final int ColorStateListItem_lStar\\s*=\\s*(\\d+);");
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path r : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                String src = new String(Files.readAllBytes(r), StandardCharsets.UTF_8);
                // (?s) lets '.' match newlines, and the lazy match removes each doc comment
                // separately.
                src = src.replaceAll("(?s)/\\*\\*.*?\\*/", "");
                Matcher m = lStar.matcher(src);
                // The added field copies the index of ColorStateListItem_lStar. For example,
                // ColorStateListItem_lStar = 3 gains ColorStateListItem_android_lStar = 3. It is
                // added only when the field is missing, so a rerun never adds it twice.
                if (m.find() && !src.contains("ColorStateListItem_android_lStar")) {
                    src = src.replace(m.group(), m.group() + "\n        public static final int ColorStateListItem_android_lStar = " + m.group(1) + ";");
                }
                Files.write(r, src.getBytes(StandardCharsets.UTF_8));
            }
        }
        // BuildConfig is written with fixed values on every run.
        Path buildConfig = gen.resolve("com/alvatia/BuildConfig.java");
        Files.createDirectories(buildConfig.getParent());
        Files.write(buildConfig, ("package com.alvatia;\n\npublic final class BuildConfig {\n"
                + "    public static final boolean DEBUG = false;\n"
                + "    public static final String APPLICATION_ID = \"com.alvatia.totalrecallapp\";\n"
                + "}\n").getBytes(StandardCharsets.UTF_8));
        // Robolectric loads this file from the test classpath and takes from it the manifest, the
        // resource apk built above, and the package whose R it uses.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, ("android_merged_manifest=" + main.resolve("AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.alvatia\n").getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers
    static String read(ZipFile zip, ZipEntry e) throws IOException {
        return new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
    }

    static int indexOf(byte[] data, byte[] needle) {
        // Naive byte search. When the needle is longer than the data the loop never runs and the
        // result is -1.
        outer:
        for (int i = 0; i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (data[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void deleteTree(Path dir) throws IOException {
        // A missing directory is a no-op.
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts every child path before its parent, so directories are already
            // empty when they are deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
