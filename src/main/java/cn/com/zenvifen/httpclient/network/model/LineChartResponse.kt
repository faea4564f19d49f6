/*
 * Models a chart response whose data holds a list of string titles and a list of double values.
 */
package cn.com.zenvifen.httpclient.network.model

data class LineChartResponse(val data: Data): BaseResponse(){
    data class Data(val xTitle:List<String>,val yValue:List<Double>)
}
