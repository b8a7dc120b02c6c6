/*
 * Passes each unwrapped medal-task result through unchanged as the last map step of
 * CreditsRepository.mapMedalCompleted, holding the repository that created it.
 */
package app.credits.task;

import com.jalmelio.growth.model.pojo.MedalTaskCompletedInfo;

import rx.functions.Func1;

class MedalCompletedMapper implements Func1<MedalTaskCompletedInfo, MedalTaskCompletedInfo> {
    final CreditsRepository repository;

    MedalCompletedMapper(CreditsRepository repository)
        {
            this.repository = repository;
        }

    @Override
    public MedalTaskCompletedInfo call(MedalTaskCompletedInfo info)
        {
            return info;
        }

}
