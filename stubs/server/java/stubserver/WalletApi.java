// Stand-in for the app's backend: the endpoints of the wallet, withdrawals and bills (35-47) (see ../shared/survey/jobs.md), on the shared state of Backend.
package stubserver;

final class WalletApi {
    final Backend b;

    WalletApi(Backend b) {
        this.b = b;
    }
}
