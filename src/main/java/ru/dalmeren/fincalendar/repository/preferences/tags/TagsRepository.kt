/*
 * Stores user-defined tags as one JSON array string under a single preferences key, using the
 * string read and write helpers inherited from PreferencesImpl. Every operation reloads the full
 * list with getTags, changes it in memory and writes the whole list back with saveTags, so no
 * state is cached between calls. New tags get ids from getFreeId, which searches upward from a
 * fixed starting value for one that no stored tag uses.
 */
package ru.dalmeren.fincalendar.repository.preferences.tags

import android.util.Log

import org.json.JSONArray
import org.json.JSONObject

import ru.dalmeren.fincalendar.repository.models.Tag
import ru.dalmeren.fincalendar.repository.preferences.PreferencesImpl

class TagsRepository: PreferencesImpl() {

    companion object {
        private const val TAGS_KEY = "TAGS_KEY"
    }

    fun getTags(): ArrayList<Tag> {
        val result = ArrayList<Tag>()
        val data = getDataStr(TAGS_KEY)
        if (data.isEmpty()) {
            return result
        }

        try {
            val jData = JSONArray(data)
            for (i in 0 until jData.length()) {
                val json = jData.getJSONObject(i)
                val id = json.getLong("id")
                val title = json.getString("title")
                result.add(Tag(id, title))
            }
        } catch (e: Exception) {
            Log.d("IRON", "OwnArticlesRepository.getArticles() $e")
        }

        return result
    }

    fun saveTags(tags: List<Tag>) {
        val jData = JSONArray()
        for (tag in tags) {
            val json = JSONObject().apply {
                put("id", tag.id)
                put("title", tag.title)
            }
            jData.put(json)
        }
        val dStr = jData.toString()
        saveDataStr(TAGS_KEY, dStr)
    }

    fun addTag(title: String): Tag {
        val tag = Tag(getFreeId(), title)
        val tags = getTags()
        tags.add(tag)
        saveTags(tags)
        return tag
    }

    fun deleteTag(tag: Tag) {
        val tags = getTags()
        for (t in tags) {
            if (t.id == tag.id) {
                // Breaking right after remove avoids a ConcurrentModificationException from the
                // for-each iterator. It also means only the first tag with a matching id is
                // removed.
                tags.remove(t)
                break
            }
        }
        saveTags(tags)
    }

    private fun getFreeId(): Long {
        val tags = ArrayList<Tag>()
        tags.addAll(getTags())
        // For example, stored ids 1000000000000 and 1000000000001 make this return 1000000000002.
        var i: Long = 1000000000000
        var f = true
        while (f) {
            f = false
            for (tag in tags) {
                if (tag.id == i) {
                    f = true
                }
            }
            if (f) {
                i += 1
            }
        }
        return i
    }

    fun getTag(tagId: Long): Tag? {
        for (tag in getTags()) {
            if (tag.id == tagId) {
                return tag
            }
        }
        return null
    }
}
