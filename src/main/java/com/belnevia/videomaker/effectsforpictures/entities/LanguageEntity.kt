/*
 * Supplies a fixed list of languages, each pairing a display label with a locale code and an empty
 * country string. The companion property rebuilds the list on every read, so each caller gets a
 * fresh mutable copy. Changes to that copy, including to the mutable langLocate, do not carry over
 * to later reads.
 */
package com.belnevia.videomaker.effectsforpictures.entities

data class LanguageEntity(
    val langName: String,
    var langLocate: String,
    val country: String
) {
    companion object {
        val language: List<LanguageEntity>
            get() {
                // Entries keep their insertion order, with the "default" entry first, so index 0
                // always holds it.
                val language = mutableListOf<LanguageEntity>()
                language.add(LanguageEntity("Default","default",""))
                language.add(LanguageEntity("English", "en", ""))
                language.add(LanguageEntity("German-Germany ", "de", ""))
                language.add(LanguageEntity("Russian - Russian", "ru", ""))
                language.add(LanguageEntity("Finnish - Finland", "fi", ""))
                language.add(LanguageEntity("Portuguese-Brazil", "pt", ""))
                language.add(LanguageEntity("Croatian", "hr", ""))
                language.add(LanguageEntity("French-France", "fr", ""))
                language.add(LanguageEntity("Ukrainian", "uk", ""))
                language.add(LanguageEntity("Slovak", "sk", ""))
                language.add(LanguageEntity("Slovenian", "sl", ""))
                language.add(LanguageEntity("Indonesian", "in", ""))
                language.add(LanguageEntity("Catalan", "ca", ""))
                language.add(LanguageEntity("Korean - South Korea", "ko", ""))
                language.add(LanguageEntity("Afrikaans", "af", ""))
                language.add(LanguageEntity("Italian - Italy", "it", ""))
                language.add(LanguageEntity("Amharic", "am", ""))
                // Several codes repeat (fr, pt, es), so a lookup by langLocate alone returns the
                // first such entry, French-France rather than this one.
                language.add(LanguageEntity("French - Canada", "fr", ""))
                language.add(LanguageEntity("Spanish", "es", ""))
                language.add(LanguageEntity("Czech - Czech Republic", "cs", ""))
                language.add(LanguageEntity("Arabic", "ar", ""))
                language.add(LanguageEntity("Portuguese - Portugal", "pt", ""))
                language.add(LanguageEntity("Japanese", "ja", ""))
                language.add(LanguageEntity("Persian", "fa", ""))
                language.add(LanguageEntity("Romanian", "ro", ""))
                language.add(LanguageEntity("Spanish-US", "es", ""))
                language.add(LanguageEntity("Dutch - Netherlands", "nl", ""))
                language.add(LanguageEntity("Turkish - Turkey", "tr", ""))
                language.add(LanguageEntity("Việt Nam", "vi", ""))


                return language
            }
    }

}
