package yco.dclock;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.rules.TemporaryFolder;

/**
 * A config.conf of the test's own: the next start reads it through the "config.conf" property, which
 * is cleared after the test.
 */
class ConfigFile extends TemporaryFolder {

    /** The shipped assets/config.conf. */
    static String shipped() throws IOException {
        return new String(Files.readAllBytes(new File("src/main/assets/config.conf").toPath()),
                StandardCharsets.ISO_8859_1);
    }

    void use(String text) throws IOException {
        File conf = newFile("config.conf");
        Files.write(conf.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
        System.setProperty("config.conf", conf.getAbsolutePath());
    }

    @Override
    protected void after() {
        System.clearProperty("config.conf");
        super.after();
    }
}
