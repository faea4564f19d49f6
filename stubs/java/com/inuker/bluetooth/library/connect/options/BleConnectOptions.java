// Stand-in for BluetoothKit (not served by any registry): connect retries and timeouts; kept, not acted on.
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {
    private final int connectRetry, connectTimeout, serviceDiscoverRetry, serviceDiscoverTimeout;

    private BleConnectOptions(Builder b) {
        connectRetry = b.connectRetry;
        connectTimeout = b.connectTimeout;
        serviceDiscoverRetry = b.serviceDiscoverRetry;
        serviceDiscoverTimeout = b.serviceDiscoverTimeout;
    }

    public static class Builder {
        /**
         * The timeouts default to 0 here, and nothing reads these values. The library's builder
         * defaults the timeouts to 30 seconds.
         */
        private int connectRetry, connectTimeout, serviceDiscoverRetry, serviceDiscoverTimeout;

        public Builder setConnectRetry(int v) { connectRetry = v; return this; }
        public Builder setConnectTimeout(int v) { connectTimeout = v; return this; }
        public Builder setServiceDiscoverRetry(int v) { serviceDiscoverRetry = v; return this; }
        public Builder setServiceDiscoverTimeout(int v) { serviceDiscoverTimeout = v; return this; }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
