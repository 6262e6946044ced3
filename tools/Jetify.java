import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Rewrites the support-library references of old AAR class jars to AndroidX, as Gradle's
 * jetifier does (jetifier-processor, default mapping). Arguments: in.jar out.jar [in.jar out.jar ...].
 * Run by android-res.sh with target/jetifier/* on the class path.
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> jobs = new LinkedHashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            jobs.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        // not reversed, not the support library itself, keep unmapped types, no ambiguous packages, keep signatures
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        // copy unmodified jars too (every out.jar exists afterwards); jars already on AndroidX stay as they are
        processor.transform2(jobs, true, true);
    }
}
