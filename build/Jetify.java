/*
 * Converts support-library references to AndroidX in each input file and writes the result to its
 * paired output. Arguments are taken two at a time into an ordered set, one Processor is built
 * from the default config, and a single transform2 call handles every pair, copying unmodified
 * libraries too.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/** Support library -> AndroidX, as Gradle's android.enableJetifier does. Args: IN1 OUT1 [IN2 OUT2 ...] */
public class Jetify {
  public static void main(String[] args) {
    Set<FileMapping> files = new LinkedHashSet<>();
    // The i + 1 bound drops a trailing unpaired argument: with three arguments only i = 0 runs, so
    // the third is ignored.
    for (int i = 0; i + 1 < args.length; i += 2) {
      files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
    }
    Processor processor = Processor.Companion.createProcessor4(
        ConfigParser.INSTANCE.loadDefaultConfig(),
        false,  // reversedMode
        false,  // rewritingSupportLib
        true,   // useFallbackIfTypeIsMissing
        false,  // allowAmbiguousPackages
        true,   // stripSignatures (jar signatures become invalid anyway)
        null,   // dataBindingVersion
        TimestampsPolicy.Companion.getKEEP_PREVIOUS());
    processor.transform2(files, true /* copyUnmodifiedLibsAlso */, false /* skipLibsWithAndroidXReferences */);
  }
}
