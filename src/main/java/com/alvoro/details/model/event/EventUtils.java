/*
 * Static helpers for the default EventBus. Register and unregister check isRegistered first, so a
 * repeated register call is skipped rather than rejected by EventBus.
 */
package com.alvoro.details.model.event;

import org.greenrobot.eventbus.EventBus;

public interface EventUtils {

    static boolean isEventBusRegisted(Object subscribe) {
        return EventBus.getDefault().isRegistered(subscribe);
    }

    static void registerEventBus(Object subscribe) {
        if (!isEventBusRegisted(subscribe)) {
            EventBus.getDefault().register(subscribe);
        }
    }

    static void unregisterEventBus(Object subscribe) {
        if (isEventBusRegisted(subscribe)) {
            EventBus.getDefault().unregister(subscribe);
        }
    }
}
