/*
 * Sorts request error codes into three tables: unmapped, recoverable and non-recoverable. Each
 * table maps an error code to an optional set of subcodes. getInstance lazily builds one shared
 * instance from fixed defaults. A private parser turns a JSON object holding an "items" array into
 * a table of the same shape.
 */
package app.error

import org.json.JSONObject

/**
 * 请求错误码分类。
 *
 * 每个表的key是errorCode，value是它的subcode集合（没有列出subcode时为null）。
 */
class RequestErrorClassification constructor(
    unmappedCodes: HashMap<Int /* errorCode */, Set<Int>? /* srvSubcode  */>?,
    recoverableCodes: HashMap<Int /* errorCode */, Set<Int>? /* srvSubcode  */>?,
    nonRecoverableCodes: HashMap<Int /* errorCode */, Set<Int>? /* srvSubcode  */>?,
    cacheKey: String?,
    oldCacheKey: String?,
    fallBackCacheKey: String?
) {
    /**
     * A null table holds no codes at all; the default instance leaves this one null.
     */
    val unmappedCodes: Map<Int, Set<Int>?>? = unmappedCodes
    val recoverableCodes: Map<Int, Set<Int>?>? = recoverableCodes
    val nonRecoverableCodes: Map<Int, Set<Int>?>? = nonRecoverableCodes

    companion object Factory {
        private var instance: RequestErrorClassification? = null

        /**
         * Gets the Instance of the {@code RequestErrorClassification}. 如果Instance为null，
         * 则先创建默认的Instance。
         *
         * @return the Instance of the {@code RequestErrorClassification}.
         */
        @Synchronized
        public fun getInstance(): RequestErrorClassification {
            // Because of @Synchronized, concurrent first calls build the default only once, and
            // every later call returns that same object.
            if (instance == null) {
                instance = createDefault()
            }
            return instance as RequestErrorClassification
        }

        /**
         * 默认的Error code分类表
         */
        private fun createDefault(): RequestErrorClassification = RequestErrorClassification(
            unmappedCodes = null,
            recoverableCodes = hashMapOf<Int, Set<Int>?>(
                Pair(2, null),
                Pair(4, null),
                Pair(9, null),
                Pair(17, null),
                Pair(341, null)
            ),
            nonRecoverableCodes = hashMapOf<Int, Set<Int>?>(
                Pair(102, null),
                Pair(190, null),
                Pair(412, null)
            ),
            cacheKey = null,
            oldCacheKey = null,
            fallBackCacheKey = null
        )

        /**
         * Example: {"items":[{"code":5,"subcodes":[1,0,1]},{"code":0},{"code":7}]} gives {5={1},
         * 7=null}. optInt yields 0 for missing or non-numeric values, so zeros are dropped,
         * duplicate subcodes collapse and a repeated code keeps its last entry. A missing or empty
         * "items" array returns null, not an empty map.
         */
        private fun parseErrorCodes(
            jsonObject: JSONObject
        ): HashMap<Int, Set<Int>?>? {
            val arr = jsonObject.optJSONArray("items")
            if (arr == null || arr.length() == 0) {
                return null
            }

            val result = HashMap<Int, Set<Int>?>()

            var c = arr.length()
            for (i in 0 until  c) {
                val e = arr.optJSONObject(i) ?: continue
                val code = e.optInt("code")
                if (code == 0) {
                    continue
                }

                var subCodes: Set<Int>? = null
                val srvSubCodes = e.optJSONArray("subcodes")
                // If the array lists only zeros, the result is an empty set rather than null.
                if (srvSubCodes != null &&  srvSubCodes.length() > 0) {
                    subCodes = HashSet()
                    // The outer range was fixed when its loop began, so reassigning c here does
                    // not change how many items are read.
                    c = srvSubCodes.length()
                    for (j in 0 until  c) {
                        val srvSubCode = srvSubCodes.optInt(j)
                        if (srvSubCode != 0) {
                            subCodes.add(srvSubCode)
                        }
                    }
                }

                result[code] = subCodes
            }

            return result
        }
    }

}
