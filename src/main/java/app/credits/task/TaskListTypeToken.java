/*
 * Captures the CreditsTaskListPOJO type for Gson through a TypeToken subclass and holds a manager
 * reference.
 */
package app.credits.task;

import com.google.gson.reflect.TypeToken;
import com.jalmelio.growth.model.pojo.CreditsTaskListPOJO;

class TaskListTypeToken extends TypeToken<CreditsTaskListPOJO> {
    final CreditsTaskManager loader;

    TaskListTypeToken(CreditsTaskManager loader) {
        this.loader = loader;
    }
}
