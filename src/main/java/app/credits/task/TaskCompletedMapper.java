/*
 * Passes each unwrapped task-completion result through unchanged as the last map step of
 * CreditsRepository.mapTaskCompleted, holding the repository that created it.
 */
package app.credits.task;

import com.jalmelio.growth.model.pojo.CreditsTaskCompletedInfo;

import rx.functions.Func1;

class TaskCompletedMapper implements Func1<CreditsTaskCompletedInfo, CreditsTaskCompletedInfo> {
    final CreditsRepository repository;

    TaskCompletedMapper(CreditsRepository repository)
        {
            this.repository = repository;
        }

    @Override
    public CreditsTaskCompletedInfo call(CreditsTaskCompletedInfo info)
        {
            return info;
        }
}
