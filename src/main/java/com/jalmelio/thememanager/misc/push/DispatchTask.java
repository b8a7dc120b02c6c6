/*
 * Posted to the main looper by PushDispatcher.postResult. run hands the processed payload and the
 * dispatcher's application context to the processor's onProcessed.
 */
package com.jalmelio.thememanager.misc.push;

import com.jalmelio.thememanager.misc.push.a.BaseProcessor;

class DispatchTask implements Runnable {

    final PushDispatcher dispatcher;
    final BaseProcessor engine;
    final Object payload;

    DispatchTask(PushDispatcher dispatcher, BaseProcessor engine, Object payload) {
        this.dispatcher = dispatcher;
        this.engine = engine;
        this.payload = payload;
    }

    @Override
    public void run() {
        this.engine.onProcessed(dispatcher.context, payload);
    }

}
