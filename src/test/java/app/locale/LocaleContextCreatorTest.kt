/*
 * For each app language, stores the language id, builds a context from the stored value, and
 * checks the result. Both the context's first locale and the JVM default must equal the language's
 * API 33 tag. The default locale is process-wide, so it is restored after every test.
 */
package app.locale

import android.app.Application
import com.aldatra.sticker.maker.ai.art.generator.common.language.AppLanguage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.LanguageStorage
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocaleContextCreatorTest {
    /**
     * Captured when the test instance is built, before any test changes the default.
     */
    private val deviceLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    /** Below API 33 the stored language id is turned into the context's locale at attach time. */
    @Test
    fun eachStoredLanguageBecomesTheLocaleItsTagNames() {
        val app = RuntimeEnvironment.getApplication()
        for (language in AppLanguage.entries) {
            LanguageStorage.saveLanguage(app, language.languageId)

            // Reads the id back through storage, so the saved value round-trips the way the app
            // reads it.
            val context = LocaleContextCreator().createContext(app, LanguageStorage.getLanguage(app))!!

            val locale = context.resources.configuration.locales[0]
            assertEquals(language.name, language.languageIdApi33, locale.toLanguageTag())
            // createContext also sets the process default locale, which is why restoreLocale runs
            // after each test.
            assertEquals(locale, Locale.getDefault())
        }
    }
}
