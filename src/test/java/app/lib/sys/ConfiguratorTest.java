/*
 * Builds SystemConfig objects over an in-memory Config and checks three things. Scoped lookup
 * tries the longest "config.<scope>.<name>" key first and drops one scope level at a time. The
 * check code must match a hash of the settings. Settings set directly, parsed from text or given
 * as system.* JVM properties are kept. The crypto class is a system property for the whole class,
 * so it is present while check codes are computed and cleared afterwards.
 */
package app.lib.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import yco.ref.garnono.CCryptoManager;

/**
 * Configurator over a small config: the hierarchical "config." lookup, and the check code computed
 * over the config's own settings.
 */
public class ConfiguratorTest {

    /**
     * This key is also one of the settings hashed into the check code.
     */
    private static final String CRYPTO_KEY = "config.sec.crypto.class";

    @BeforeClass
    public static void useTheProjectsCryptoManager() {
        // A system property is read before any config file, as config.conf's own entry would be.
        System.setProperty(CRYPTO_KEY, "yco.ref.garnono.CCryptoManager");
    }

    @AfterClass
    public static void clearProperty() {
        System.clearProperty(CRYPTO_KEY);
    }

    private static SystemConfig configOf(String... pairs) {
        Config file = new Config();
        // Arguments alternate key and value, so their count must be even.
        for (int i = 0; i < pairs.length; i += 2) {
            file.setProperty(pairs[i], pairs[i + 1]);
        }
        SystemConfig config = new SystemConfig();
        // The settings reach the config only through setFallback; nothing is set on the
        // SystemConfig itself.
        config.setFallback(file);
        return config;
    }

    @Test
    public void aScopedNameIsLookedUpFromTheFullNamespaceDownToThePlainName() {
        SystemConfig config = configOf(
                "config.share.path", "/top",
                "config.a.share.path", "/a",
                "config.a.b.c.user", "abc");

        // For scope a.b.c and name user, config.a.b.c.user is found at the deepest level.
        assertEquals("abc", config.getScoped("a.b.c", "user"));
        // No a.b.c or a.b entry, so it drops to config.a.share.path.
        assertEquals("/a", config.getScoped("a.b.c", "share.path"));
        // No x.y or x entry, so the plain config.share.path answers.
        assertEquals("/top", config.getScoped("x.y", "share.path"));
        // Only the deeper a.b.c holds user, and lookup never goes deeper than the given scope.
        assertNull(config.getScoped("a.b", "user"));
        // The third argument is returned when no level matches.
        assertEquals("fallback", config.lookupHierarchical("a.b", "user", "fallback"));
        // Names are looked up in lower case.
        assertEquals("/top", config.getConfig("Share.Path"));
    }

    @Test
    public void theCheckCodeCoversEveryConfigSettingButItsOwnClassAndFile() {
        // The hashed text lists each setting as <key><value> in key order, including the crypto
        // key from the system property and leaving out config.class, config.conf and
        // config.checkcode.
        String code = new CCryptoManager().hashObject(null, "<config.a.share.path></a>"
                + "<" + CRYPTO_KEY + "><yco.ref.garnono.CCryptoManager>"
                + "<config.share.path></top>");

        assertTrue(configOf("config.share.path", "/top", "config.a.share.path", "/a",
                "config.class", "any", "config.conf", "any.conf",
                "config.checkcode", code).isCheckCodeValid());

        // A changed value breaks the match.
        assertFalse(configOf("config.share.path", "/other", "config.a.share.path", "/a",
                "config.checkcode", code).isCheckCodeValid());
        // An extra setting joins the hashed text and breaks it too.
        assertFalse(configOf("config.share.path", "/top", "config.a.share.path", "/a",
                "config.extra", "x", "config.checkcode", code).isCheckCodeValid());
        // With no check code the config is not valid.
        assertFalse(configOf("config.share.path", "/top", "config.a.share.path", "/a")
                .isCheckCodeValid());
    }

    @Test
    public void aSettingWrittenWithoutAConfigFileIsKept() {
        SystemConfig config = new SystemConfig();
        // Set with capitals and no config file, the key is still found under its lower-case name.
        config.setProperty("config.Share.Path", "/top");
        assertEquals("/top", config.getConfig("share.path"));

        // Read from text, the dotted key is kept whole.
        config = new SystemConfig();
        // One line in key="value" form; the quotes are not part of the stored value.
        assertTrue(config.parse(StringCharReader.fromString("config.Share.Path=\"/top\"")));
        assertEquals("/top", config.getConfig("share.path"));
    }

    @Test
    public void aSystemKeyGivenOnlyAsAJvmPropertyIsCopiedAtStart() {
        System.setProperty("system.dclock.probe", "on");
        try {
            SystemConfig config = new SystemConfig();
            // initialize copies system.dclock.probe to dclock.probe, dropping the system. prefix.
            config.initialize();
            assertEquals("on", System.getProperty("dclock.probe"));
        } finally {
            // Both properties are cleared so later tests do not see them.
            System.clearProperty("system.dclock.probe");
            System.clearProperty("dclock.probe");
        }
    }
}
