/*
 * Plain holder for the five string fields of a captcha check result. Every field is non-null and
 * mutable, and the single constructor requires all five values up front.
 */
package com.lib.jiabao_w.viewmodels.model

class CaptchaResponse {
    var captcha_id: String
    var lot_number: String
    var pass_token: String
    var gen_time: String
    var captcha_output: String

    constructor(
        captcha_id: String,
        lot_number: String,
        pass_token: String,
        gen_time: String,
        captcha_output: String
    ) {
        this.captcha_id = captcha_id
        this.lot_number = lot_number
        this.pass_token = pass_token
        this.gen_time = gen_time
        this.captcha_output = captcha_output
    }
}
