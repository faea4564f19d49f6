// Stand-in for BluetoothKit (not served by any registry): a search plan: BLE rounds and a classic round, which together set how long a search runs.
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    private final long durationMillis;

    private SearchRequest(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public long getDurationMillis() { return durationMillis; }

    public static class Builder {
        private long duration;

        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration += (long) duration * times;
            return this;
        }

        public Builder searchBluetoothClassicDevice(int duration) {
            this.duration += duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration);
        }
    }
}
