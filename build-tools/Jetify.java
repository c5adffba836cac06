import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Rewrites AARs that are built on the old support library (android.support.*) to AndroidX, with the
 * Jetifier's default mapping, in place. Run with the JDK source launcher and jetifier-processor on the
 * class path: Jetify <classes dir> <folder with AARs>...
 * An AAR is rewritten only while its classes.jar still names android/support/; the classes.jar that an
 * earlier build unpacked beside it, and the classes it put into <classes dir>, are deleted so that the
 * build unpacks the rewritten ones.
 */
public class Jetify {

    public static void main(String[] args) throws IOException {
        File classesDir = new File(args[0]);
        Processor processor = null;
        for (int i = 1; i < args.length; i++) {
            Path dir = new File(args[i]).toPath();
            if (!Files.isDirectory(dir)) {
                continue;
            }
            List<Path> aars;
            try (Stream<Path> files = Files.walk(dir)) {
                aars = files.filter(p -> p.toString().endsWith(".aar")).collect(Collectors.toList());
            }
            for (Path aar : aars) {
                if (!namesSupportLibrary(aar.toFile())) {
                    continue;
                }
                if (processor == null) {
                    processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                            false, false, true, false, false, null);
                }
                File out = new File(aar + ".jetified");
                processor.transform2(Collections.singleton(new FileMapping(aar.toFile(), out)), true, false);
                File unpacked = aar.resolveSibling("classes.jar").toFile();
                if (unpacked.exists()) {
                    try (ZipFile jar = new ZipFile(unpacked)) {
                        for (ZipEntry e : Collections.list(jar.entries())) {
                            new File(classesDir, e.getName()).delete();
                        }
                    }
                    unpacked.delete();
                }
                Files.move(out.toPath(), aar, StandardCopyOption.REPLACE_EXISTING);
                System.out.println("Jetified " + aar.getFileName());
            }
        }
    }

    private static boolean namesSupportLibrary(File aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry classes = zip.getEntry("classes.jar");
            if (classes == null) {
                return false;
            }
            try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(classes))) {
                for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                    if (e.getName().endsWith(".class")
                            && new String(readAll(jar), StandardCharsets.ISO_8859_1).contains("android/support/")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
