// Stands in for the R class of the Instabug SDK bundle (com.instabug.all.R), which no registry here serves. In an
// app build all resource ids are merged, so the SDK's R.id.container is the app's own id "container".
package com.instabug.all;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int container = com.alvatia.R.id.container;
    }
}
