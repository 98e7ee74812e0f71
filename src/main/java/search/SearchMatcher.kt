/*
 * Tests a name against typed search words. A blank keyword splits into one empty word, which every
 * name contains, so it matches every name.
 */
package search

/** Whether a line's name matches what the user typed: the words, in any case, each found in the name. */
class SearchMatcher(private val name: String) {
    fun matches(keyword: String): Boolean =
        keyword.trim().split(Regex("\\s+")).all { name.contains(it, ignoreCase = true) }
}
