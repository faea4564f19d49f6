/*
 * Response whose data is the question list itself, with no wrapper; each question has ask text,
 * answers a to d, a fixed right_key and a mutable my_key settable after parsing.
 */
package cn.com.zenvifen.httpclient.network.model

class QuestionResponse(
        val data: List<DataBean>? = null
) : BaseResponse() {

    class DataBean(
            val answer: AnswerBean? = null,
            val ask: String? = null,
            var my_key: String? = null,
            val right_key: String? = null
    ) {

        class AnswerBean(
                val a: String? = null,
                val b: String? = null,
                val c: String? = null,
                val d: String? = null
        )
    }
}
