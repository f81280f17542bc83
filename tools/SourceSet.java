import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

/**
 * Lays out the sources that the build compiles: every file under each SRC root except those named in LEFT_OUT
 * (one path a line, relative to the project's root; blank lines and # comments skipped), copied to the same
 * path under OUT.
 * A LEFT_OUT that does not exist (the whole-tree profile passes "none") leaves nothing out.
 *
 * Usage: java tools/SourceSet.java OUT LEFT_OUT SRC...
 */
public class SourceSet {
    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[0]);
        Path leftOutFile = Paths.get(args[1]);
        Set<String> leftOut = new HashSet<>();
        if (Files.isRegularFile(leftOutFile)) {
            for (String line : Files.readAllLines(leftOutFile)) {
                String path = line.trim();
                if (!path.isEmpty() && !path.startsWith("#")) leftOut.add(path);
            }
        }
        if (Files.exists(out)) {
            try (Stream<Path> walk = Files.walk(out)) {
                walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        int copied = 0;
        for (int i = 2; i < args.length; i++) {
            Path src = Paths.get(args[i]);
            if (!Files.isDirectory(src)) continue;
            try (Stream<Path> walk = Files.walk(src)) {
                for (Path file : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                    String relative = src.resolve(src.relativize(file)).toString().replace('\\', '/');
                    if (leftOut.contains(relative)) continue;
                    Path target = out.resolve(relative);
                    Files.createDirectories(target.getParent());
                    Files.copy(file, target, StandardCopyOption.COPY_ATTRIBUTES);
                    copied++;
                }
            }
        }
        System.out.println("SourceSet: " + copied + " files compiled, " + leftOut.size() + " left out");
    }
}
