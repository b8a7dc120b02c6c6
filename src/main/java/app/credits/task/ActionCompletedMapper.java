/*
 * Passes each unwrapped completed-action result through unchanged as the last map step of
 * CreditsRepository.mapActionCompleted, holding the repository that created it.
 */
package app.credits.task;

import com.jalmelio.growth.model.pojo.CreditsActionCompletedInfo;

import rx.functions.Func1;

class ActionCompletedMapper implements Func1<CreditsActionCompletedInfo, CreditsActionCompletedInfo> {
    final CreditsRepository repository;

    ActionCompletedMapper(CreditsRepository repository)
        {
            this.repository = repository;
        }

    @Override
    public CreditsActionCompletedInfo call(CreditsActionCompletedInfo info)
        {
            return info;
        }
}
