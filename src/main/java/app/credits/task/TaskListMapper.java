/*
 * Passes each unwrapped task list through unchanged as the last map step of
 * CreditsRepository.mapTaskList, holding the repository that created it.
 */
package app.credits.task;

import com.jalmelio.growth.model.pojo.CreditsTaskListPOJO;

import rx.functions.Func1;

class TaskListMapper implements Func1<CreditsTaskListPOJO, CreditsTaskListPOJO> {
    final CreditsRepository repository;

    TaskListMapper(CreditsRepository repository)
        {
            this.repository = repository;
        }

    @Override
    public CreditsTaskListPOJO call(CreditsTaskListPOJO pojo)
        {
            return pojo;
        }

}
