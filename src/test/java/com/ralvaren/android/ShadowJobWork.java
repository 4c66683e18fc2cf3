/*
 * Records the intent of every work item enqueued on the job scheduler into a static list, then
 * leaves the enqueue to Robolectric's scheduler shadow as usual.
 */
package com.ralvaren.android;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * Robolectric's job scheduler keeps the jobs but drops the work enqueued to them; this one also
 * keeps the work, so a test can hand it to the job service as the scheduler would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class ShadowJobWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    /**
     * Static and never cleared here, so it outlives a single scheduler and a single test; callers
     * clear it before each use, as NotificationsTest.deliver does.
     */
    static final List<Intent> work = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem item) {
        // Only the intent is kept, since that is all the job service's onHandleWork is given in
        // NotificationsTest.
        work.add(item.getIntent());
        return super.enqueue(job, item);
    }
}
