/*
 * Holds a rule's title and time, both required by its only constructor.
 */
package cn.com.zenvifen.httpclient.network.model

class RuleListResponse {
    var title = ""
    var time = ""

    constructor(title: String, time: String) {
        this.title = title
        this.time = time
    }
}
