/*
 * Supplies a fixed catalogue of themes that is built into the class as a JSON string, not loaded
 * from storage or the network. The first ThemesRepository that is created parses that string into
 * a list held in the companion object. Every later instance reuses the same list, because the init
 * block parses only while the list is empty. Callers read the catalogue either as a fresh list
 * copy through getHardThemes or one entry at a time through getTheme, which scans the shared list
 * by id. Nothing here appends to or rebuilds the list outside parse.
 */
package ru.dalmeren.fincalendar.repository.themes

import org.json.JSONArray

import ru.dalmeren.fincalendar.repository.models.Theme

/**
 * No state is kept per instance, because all data lives in the companion. Constructing several
 * repositories costs a parse only for the construction that finds the cache empty, and all of them
 * see the same Theme objects.
 */
class ThemesRepository {

    /**
     * Holds the state shared by every instance. The companion lives as long as the class is
     * loaded, so the parsed themes remain after any single repository is dropped.
     */
    companion object {
        /**
         * Cache of parsed themes, kept in the order they appear in data and filled only by parse.
         * Its emptiness is the flag that init uses to decide whether parsing is still needed.
         * Clearing it would make the next construction parse again, while adding to it elsewhere
         * would stop the parse from ever running. It leaves the class only as a copy through
         * getHardThemes, but getTheme hands out its elements directly.
         */
        private val hardThemes = ArrayList<Theme>()

        /**
         * JSON array of ten theme objects with ids 6, 9 and 11 through 18. Each object carries id,
         * title, url, image and an articles array of article ids. The objects are parsed in this
         * order, so this is also the order of getHardThemes. Article ids are not unique across
         * themes: 5 is listed under both theme 6 and theme 14, and 19 under themes 9 and 14, so
         * one article can belong to several themes. The string must stay a JSON array of objects,
         * because parse passes it straight to JSONArray and reads each element with getJSONObject.
         */
        private var data = "[\n" +
                "    {\n" +
                "        \"id\": 6,\n" +
                "        \"title\": \"Банки\",\n" +
                "        \"url\": \"http://content.example/themes/banki/\",\n" +
                "        \"image\": \"http://content.example/media/original_images/banks2x.jpg\",\n" +
                "        \"articles\": [\n" +
                "            370,\n" +
                "            378,\n" +
                "            379,\n" +
                "            303,\n" +
                "            320,\n" +
                "            313,\n" +
                "            292,\n" +
                "            288,\n" +
                "            286,\n" +
                "            262,\n" +
                "            227,\n" +
                "            330,\n" +
                "            312,\n" +
                "            201,\n" +
                "            170,\n" +
                "            163,\n" +
                "            235,\n" +
                "            234,\n" +
                "            221,\n" +
                "            94,\n" +
                "            68,\n" +
                "            66,\n" +
                "            65,\n" +
                "            83,\n" +
                "            5\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 9,\n" +
                "        \"title\": \"Современные технологии\",\n" +
                "        \"url\": \"http://content.example/themes/sovremennye-tehnologii/\",\n" +
                "        \"image\": \"http://content.example/media/original_images/technologies2x.jpg\",\n" +
                "        \"articles\": [\n" +
                "            374,\n" +
                "            327,\n" +
                "            367,\n" +
                "            344,\n" +
                "            334,\n" +
                "            289,\n" +
                "            273,\n" +
                "            272,\n" +
                "            305,\n" +
                "            302,\n" +
                "            290,\n" +
                "            277,\n" +
                "            275,\n" +
                "            270,\n" +
                "            261,\n" +
                "            269,\n" +
                "            265,\n" +
                "            251,\n" +
                "            230,\n" +
                "            216,\n" +
                "            215,\n" +
                "            209,\n" +
                "            337,\n" +
                "            319,\n" +
                "            316,\n" +
                "            200,\n" +
                "            198,\n" +
                "            186,\n" +
                "            177,\n" +
                "            184,\n" +
                "            188,\n" +
                "            154,\n" +
                "            153,\n" +
                "            142,\n" +
                "            257,\n" +
                "            245,\n" +
                "            229,\n" +
                "            133,\n" +
                "            140,\n" +
                "            141,\n" +
                "            98,\n" +
                "            189,\n" +
                "            69,\n" +
                "            61,\n" +
                "            41,\n" +
                "            28,\n" +
                "            53,\n" +
                "            40,\n" +
                "            19,\n" +
                "            10\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 11,\n" +
                "        \"title\": \"Финансовые услуги\",\n" +
                "        \"url\": \"http://content.example/themes/finansovye-uslugi/\",\n" +
                "        \"image\": \"http://content.example/media/original_images/products2x.jpg\",\n" +
                "        \"articles\": [\n" +
                "            274,\n" +
                "            263,\n" +
                "            324,\n" +
                "            239,\n" +
                "            144,\n" +
                "            110,\n" +
                "            50,\n" +
                "            80,\n" +
                "            77,\n" +
                "            75,\n" +
                "            54\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 12,\n" +
                "        \"title\": \"Люди\",\n" +
                "        \"url\": \"http://content.example/themes/lyudi/\",\n" +
                "        \"image\": \"http://content.example/media/original_images/people2x.jpg\",\n" +
                "        \"articles\": [\n" +
                "            284,\n" +
                "            310,\n" +
                "            266,\n" +
                "            217,\n" +
                "            214,\n" +
                "            208,\n" +
                "            348,\n" +
                "            340,\n" +
                "            333,\n" +
                "            311,\n" +
                "            192,\n" +
                "            176,\n" +
                "            174,\n" +
                "            173,\n" +
                "            172,\n" +
                "            160,\n" +
                "            152,\n" +
                "            143,\n" +
                "            128,\n" +
                "            136,\n" +
                "            130,\n" +
                "            123,\n" +
                "            122,\n" +
                "            120,\n" +
                "            119,\n" +
                "            109,\n" +
                "            106,\n" +
                "            104,\n" +
                "            92,\n" +
                "            72,\n" +
                "            59,\n" +
                "            48,\n" +
                "            39,\n" +
                "            35,\n" +
                "            32,\n" +
                "            76,\n" +
                "            31,\n" +
                "            20\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 13,\n" +
                "        \"title\": \"Некоммерческие организации\",\n" +
                "        \"url\": \"http://content.example/themes/organizacii/\",\n" +
                "        \"image\": \"http://content.example/media/original_images/organizations2x.jpg\",\n" +
                "        \"articles\": [\n" +
                "            362,\n" +
                "            368,\n" +
                "            387,\n" +
                "            380,\n" +
                "            353,\n" +
                "            271,\n" +
                "            232,\n" +
                "            210,\n" +
                "            207,\n" +
                "            338,\n" +
                "            166,\n" +
                "            148,\n" +
                "            118,\n" +
                "            106,\n" +
                "            95,\n" +
                "            57,\n" +
                "            44\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 14,\n" +
                "        \"title\": \"Деньги\",\n" +
                "        \"url\": \"http://content.example/themes/dengi/\",\n" +
                "        \"image\": \"http://content.example/media/original_images/money2x_V7MYyV5.jpg\",\n" +
                "        \"articles\": [\n" +
                "            377,\n" +
                "            282,\n" +
                "            280,\n" +
                "            203,\n" +
                "            350,\n" +
                "            202,\n" +
                "            197,\n" +
                "            185,\n" +
                "            168,\n" +
                "            164,\n" +
                "            154,\n" +
                "            253,\n" +
                "            250,\n" +
                "            218,\n" +
                "            135,\n" +
                "            134,\n" +
                "            117,\n" +
                "            108,\n" +
                "            107,\n" +
                "            105,\n" +
                "            70,\n" +
                "            49,\n" +
                "            29,\n" +
                "            24,\n" +
                "            23,\n" +
                "            19,\n" +
                "            5\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 15,\n" +
                "        \"title\": \"Финансы в жизни\",\n" +
                "        \"url\": \"http://content.example/themes/finansy-v-zhizni/\",\n" +
                "        \"image\": \"http://content.example/media/original_images/life-finance2x.jpg\",\n" +
                "        \"articles\": [\n" +
                "            355,\n" +
                "            360,\n" +
                "            376,\n" +
                "            388,\n" +
                "            386,\n" +
                "            371,\n" +
                "            356,\n" +
                "            339,\n" +
                "            336,\n" +
                "            329,\n" +
                "            326,\n" +
                "            295,\n" +
                "            291,\n" +
                "            279,\n" +
                "            322,\n" +
                "            308,\n" +
                "            299,\n" +
                "            296,\n" +
                "            278,\n" +
                "            268,\n" +
                "            264,\n" +
                "            246,\n" +
                "            244,\n" +
                "            228,\n" +
                "            224,\n" +
                "            219,\n" +
                "            352,\n" +
                "            345,\n" +
                "            332,\n" +
                "            307,\n" +
                "            293,\n" +
                "            294,\n" +
                "            183,\n" +
                "            158,\n" +
                "            155,\n" +
                "            259,\n" +
                "            256,\n" +
                "            252,\n" +
                "            248,\n" +
                "            243,\n" +
                "            220,\n" +
                "            149,\n" +
                "            147,\n" +
                "            127,\n" +
                "            132,\n" +
                "            125,\n" +
                "            116,\n" +
                "            111,\n" +
                "            104,\n" +
                "            91,\n" +
                "            90,\n" +
                "            318,\n" +
                "            86,\n" +
                "            84,\n" +
                "            67,\n" +
                "            62,\n" +
                "            45,\n" +
                "            42,\n" +
                "            35,\n" +
                "            30,\n" +
                "            28,\n" +
                "            27,\n" +
                "            82,\n" +
                "            79,\n" +
                "            52,\n" +
                "            36,\n" +
                "            25,\n" +
                "            24,\n" +
                "            21\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 16,\n" +
                "        \"title\": \"Законы\",\n" +
                "        \"url\": \"http://content.example/themes/zakony/\",\n" +
                "        \"image\": \"http://content.example/media/original_images/laws2x.jpg\",\n" +
                "        \"articles\": [\n" +
                "            357,\n" +
                "            358,\n" +
                "            363,\n" +
                "            364,\n" +
                "            365,\n" +
                "            366,\n" +
                "            369,\n" +
                "            373,\n" +
                "            375,\n" +
                "            381,\n" +
                "            383,\n" +
                "            385,\n" +
                "            361,\n" +
                "            359,\n" +
                "            354,\n" +
                "            342,\n" +
                "            335,\n" +
                "            281,\n" +
                "            297,\n" +
                "            276,\n" +
                "            267,\n" +
                "            300,\n" +
                "            205,\n" +
                "            167,\n" +
                "            146,\n" +
                "            145,\n" +
                "            190,\n" +
                "            179,\n" +
                "            142,\n" +
                "            258,\n" +
                "            247,\n" +
                "            139,\n" +
                "            138,\n" +
                "            121,\n" +
                "            114,\n" +
                "            113,\n" +
                "            105,\n" +
                "            97,\n" +
                "            64,\n" +
                "            63,\n" +
                "            58,\n" +
                "            47,\n" +
                "            38,\n" +
                "            37,\n" +
                "            81,\n" +
                "            25\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 17,\n" +
                "        \"title\": \"Компании\",\n" +
                "        \"url\": \"http://content.example/themes/kompanii/\",\n" +
                "        \"image\": \"http://content.example/media/original_images/companies2x.jpg\",\n" +
                "        \"articles\": [\n" +
                "            372,\n" +
                "            384,\n" +
                "            347,\n" +
                "            341,\n" +
                "            287,\n" +
                "            242,\n" +
                "            240,\n" +
                "            226,\n" +
                "            351,\n" +
                "            331,\n" +
                "            328,\n" +
                "            321,\n" +
                "            301,\n" +
                "            159,\n" +
                "            156,\n" +
                "            151,\n" +
                "            193,\n" +
                "            178,\n" +
                "            169,\n" +
                "            255,\n" +
                "            241,\n" +
                "            238,\n" +
                "            233,\n" +
                "            225,\n" +
                "            126,\n" +
                "            115,\n" +
                "            112,\n" +
                "            110,\n" +
                "            98,\n" +
                "            96,\n" +
                "            93,\n" +
                "            89,\n" +
                "            87,\n" +
                "            74,\n" +
                "            73,\n" +
                "            71,\n" +
                "            51,\n" +
                "            34,\n" +
                "            32,\n" +
                "            46,\n" +
                "            26,\n" +
                "            22,\n" +
                "            21\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\": 18,\n" +
                "        \"title\": \"Искусство и финансы\",\n" +
                "        \"url\": \"http://content.example/themes/iskusstvo-i-finansy/\",\n" +
                "        \"image\": \"http://content.example/media/original_images/art-finance2x.jpg\",\n" +
                "        \"articles\": [\n" +
                "            382,\n" +
                "            323,\n" +
                "            315,\n" +
                "            306,\n" +
                "            285,\n" +
                "            317,\n" +
                "            283,\n" +
                "            249,\n" +
                "            237,\n" +
                "            222,\n" +
                "            206,\n" +
                "            349,\n" +
                "            346,\n" +
                "            343,\n" +
                "            325,\n" +
                "            314,\n" +
                "            309,\n" +
                "            304,\n" +
                "            298,\n" +
                "            204,\n" +
                "            199,\n" +
                "            196,\n" +
                "            195,\n" +
                "            194,\n" +
                "            191,\n" +
                "            187,\n" +
                "            161,\n" +
                "            157,\n" +
                "            182,\n" +
                "            165,\n" +
                "            162,\n" +
                "            150,\n" +
                "            260,\n" +
                "            254,\n" +
                "            236,\n" +
                "            231,\n" +
                "            223,\n" +
                "            137,\n" +
                "            131,\n" +
                "            129,\n" +
                "            124,\n" +
                "            107,\n" +
                "            103,\n" +
                "            88,\n" +
                "            87,\n" +
                "            85,\n" +
                "            66,\n" +
                "            60,\n" +
                "            55,\n" +
                "            78,\n" +
                "            56,\n" +
                "            54,\n" +
                "            43,\n" +
                "            29,\n" +
                "            20\n" +
                "        ]\n" +
                "    }\n" +
                "]"
    }

    /**
     * Runs on every construction but parses only while the shared cache is empty. The first
     * instance pays for the JSON parse, and later instances use the cached list. Because parse
     * appends rather than replaces, this guard is what stops a second construction from adding a
     * second copy of every theme.
     */
    init {
        // An empty cache means no parse has yet added anything. With the current data a completed
        // parse always leaves ten entries, so after that the check is false for every later
        // instance.
        if (hardThemes.isEmpty()) {
            parse()
        }
    }

    /**
     * Turns data into Theme objects and appends them to hardThemes in array order. The JSONArray
     * constructor throws JSONException if data is not a JSON array, and getJSONObject throws if an
     * element is not an object. Nothing here catches these, so such an error escapes from the
     * ThemesRepository constructor. What each Theme keeps from its object is decided by the Theme
     * constructor that takes a JSONObject.
     */
    private fun parse() {
        // Parses the whole string in one go. With the current data this gives ten elements, so the
        // loop below runs for i from 0 to 9.
        val jData = JSONArray(data)
        for (i in 0 until jData.length()) {
            val json = jData.getJSONObject(i)
            // Each element is passed whole to the Theme constructor, including its nested articles
            // array.
            val theme = Theme(json)
            // Appending in loop order keeps positions in hardThemes equal to positions in data, so
            // the first theme (id 6) sits at index 0 and the last (id 18) at index 9.
            hardThemes.add(theme)
        }
    }

    /**
     * Returns a new ArrayList built from the cache, so a caller may add, remove or sort its list
     * without affecting hardThemes or the lists of other callers. The Theme objects themselves are
     * shared, not copied, so the copy protects only which themes are in the list and their order.
     */
    fun getHardThemes(): ArrayList<Theme> = ArrayList<Theme>(hardThemes)

    /**
     * Linear search by theme id over the cached list that returns the first match. With the
     * current data, getTheme(14) returns the sixth theme and getTheme(7) returns null, since no
     * object has id 7. It reads hardThemes directly, and the init block has already filled that
     * list by the time any instance exists.
     */
    fun getTheme(id: Long): Theme? {
        // Ids in data are unique, so the first match is the only match, and the scan stops there.
        for (theme in hardThemes) {
            if (theme.id == id) {
                return theme
            }
        }
        // Reached for any id not in the catalogue, including an article id that is passed by
        // mistake. Callers must handle null.
        return null
    }
}
