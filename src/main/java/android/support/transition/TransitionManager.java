/*
 * Runs a transition on a view hierarchy across one frame. beginDelayedTransition pauses any
 * transitions already running on the root, captures start values and registers a
 * TransitionStarter. On the next pre-draw, that listener captures end values, records the
 * transition in a per-thread map of running transitions, resumes the paused ones and plays it.
 * pendingSceneRoots is shared by the entry call and the listener, and stops a second start on a
 * root before its frame. If the root detaches first, the listener cancels the pending start and
 * resumes the paused transitions instead.
 */
package android.support.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import android.support.v4.util.ArrayMap;

public class TransitionManager {
    private static Transition defaultTransition = new AutoTransition();
    /**
     * Each thread gets its own map from root to the transitions started on it. The map is held
     * through a WeakReference, so it can be collected; getRunningTransitions then makes a new
     * empty one.
     */
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>> runningTransitionsHolder = new ThreadLocal();
    /**
     * Roots whose transition has begun but not played yet. A root is added in
     * beginDelayedTransition and removed on pre-draw or detach. The list is static and shared by
     * all threads, unlike the running map.
     */
    private static ArrayList<ViewGroup> pendingSceneRoots = new ArrayList();

    /**
     * Returns this thread's map. A fresh one is created and stored when none was set yet or the
     * weak reference was cleared.
     */
    static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions = runningTransitionsHolder.get();
        // The map is held in a local while it is checked and returned, so it can't be collected
        // in between.
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions = runningTransitions != null ? runningTransitions.get() : null;
        if (transitions == null) {
            transitions = new ArrayMap();
            runningTransitionsHolder.set(new WeakReference(transitions));
        }
        return transitions;
    }

    /**
     * One TransitionStarter listens for both detach and pre-draw, and whichever fires first
     * removes both registrations. A null root or transition registers nothing.
     */
    private static void addStartListeners(ViewGroup sceneRoot, Transition transition) {
        if (transition != null && sceneRoot != null) {
            TransitionStarter listener = new TransitionStarter(transition, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    /**
     * Sets up the start state. Transitions already running on the root are paused, to be resumed
     * by TransitionStarter. The new transition captures start values (true), and the root's
     * current scene, if any, is exited.
     */
    private static void runTransition(ViewGroup sceneRoot, Transition transition) {
        ArrayList<Transition> runningTransitions = getRunningTransitions().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            for (Transition runningTransition : runningTransitions) {
                runningTransition.pause(sceneRoot);
            }
        }
        if (transition != null) {
            transition.captureValues(sceneRoot, true);
        }
        Scene currentScene = Scene.getCurrentScene(sceneRoot);
        if (currentScene != null) {
            currentScene.exit();
        }
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        // Skipped when the root is already pending or the isLaidOut check on it fails, so two calls
        // before one frame give a single transition.
        if (!pendingSceneRoots.contains(sceneRoot) && android.support.v4.view.ViewCompat.isLaidOut(sceneRoot)) {
            pendingSceneRoots.add(sceneRoot);
            if (transition == null) {
                transition = defaultTransition;
            }
            // A null transition falls back to the shared default; what runs and gets listeners is
            // the result of clone(), not the argument itself.
            transition = transition.clone();
            runTransition(sceneRoot, transition);
            Scene.setCurrentScene(sceneRoot, null);
            addStartListeners(sceneRoot, transition);
        }
    }

    /**
     * Holds one cloned transition and its root from beginDelayedTransition until the first
     * pre-draw or detach.
     */
    private static class TransitionStarter implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
        Transition transition;
        ViewGroup sceneRoot;

        TransitionStarter(Transition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        private void removeListeners() {
            this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            this.sceneRoot.removeOnAttachStateChangeListener(this);
        }

        public void onViewAttachedToWindow(View view) {
        }

        /**
         * Detach before the frame: the pending start is cancelled, transitions paused in
         * runTransition are resumed, and the captured start values are dropped, so this transition
         * never plays.
         */
        public void onViewDetachedFromWindow(View view) {
            removeListeners();
            TransitionManager.pendingSceneRoots.remove(this.sceneRoot);
            ArrayList<Transition> runningTransitions = TransitionManager.getRunningTransitions().get(this.sceneRoot);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (Transition runningTransition : runningTransitions) {
                    runningTransition.resume(this.sceneRoot);
                }
            }
            this.transition.clearValues(true);
        }

        public boolean onPreDraw() {
            removeListeners();
            // If the root is no longer pending, nothing is played; returning true lets the frame
            // draw either way.
            if (!TransitionManager.pendingSceneRoots.remove(this.sceneRoot)) {
                return true;
            }
            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = TransitionManager.getRunningTransitions();
            ArrayList<Transition> currentTransitions = runningTransitions.get(this.sceneRoot);
            // Filled only when other transitions were already running, as a copy taken before this
            // one is added, so the resume loop below skips the new transition.
            ArrayList<Transition> previousRunningTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList();
                runningTransitions.put(this.sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                previousRunningTransitions = new ArrayList(currentTransitions);
            }
            currentTransitions.add(this.transition);
            // When the transition ends it removes itself from this root's list, so the list holds
            // only transitions still running.
            this.transition.addListener(new TransitionListenerAdapter() {
                public void onTransitionEnd(Transition transition) {
                    runningTransitions.get(TransitionStarter.this.sceneRoot).remove(transition);
                }
            });
            // End values (false) are captured in the pre-draw of the new layout, before the paused
            // transitions resume and this one plays.
            this.transition.captureValues(this.sceneRoot, false);
            if (previousRunningTransitions != null) {
                for (Transition runningTransition : previousRunningTransitions) {
                    runningTransition.resume(this.sceneRoot);
                }
            }
            this.transition.playTransition(this.sceneRoot);
            return true;
        }
    }
}
