// Stand-in for the app's backend: the endpoints of orders and the home page's order jobs (8-10, 12-19, 21) (see ../shared/survey/jobs.md), on the shared state of Backend.
package stubserver;

final class OrdersApi {
    final Backend b;

    OrdersApi(Backend b) {
        this.b = b;
    }
}
