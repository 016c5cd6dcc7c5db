package rx.subjects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscriber;
import rx.functions.Actions;
import rx.internal.operators.NotificationLite;
import rx.subscriptions.e_2;

/**
 * Manages the subscribers of a subject, the latest value and the terminal state.
 *
 * @param <T>
 *          the type of item expected to be observed by the Subject
 */
final class SubjectSubscriptionManager<T> extends AtomicReference<SubjectSubscriptionManager.b_2<T>> implements
        rx.Observable.OnSubscribe<T> {

    /** The last value accepted by the Subject. */
    volatile Object a;
    /** Whether the Subject is still active; cleared on termination. */
    boolean b = true;
    /** Action called for every new subscriber before it is added. */
    rx.functions.Action1<c_2<T>> c = Actions.empty();
    /** Action called after a subscriber has been added. */
    rx.functions.Action1<c_2<T>> d = Actions.empty(); 
    /** Action called for a subscriber that arrives after termination. */
    rx.functions.Action1<c_2<T>> e = Actions.empty();

    public final NotificationLite<T> f = NotificationLite.instance();

    /**
     * Starts active with no observers, using the shared empty active snapshot b_2.e.
     */
    public SubjectSubscriptionManager() {
        super(b_2.e);
    }

    /** Adds the observer unless terminated; returns whether it was added. */
    boolean f(final c_2<T> o) {
        // Copy-on-write loop: each retry rebuilds the snapshot from the latest state, so a
        // concurrent add or remove is never lost. A terminated state sends the observer to e and
        // it is never added.
        b_2<T> current, next;
        do {
            current = get();
            if (current.a) {
                e.call(o);
                return false;
            }
            next = current.a(o);
        } while (!compareAndSet(current, next));
        // d runs only after the compareAndSet succeeded, so the observer is already in the array
        // emitters read.
        d.call(o);
        return true;
    }

    /** Removes the observer once the child subscriber unsubscribes. */
    void j(Subscriber<? super T> child, final c_2<T> o) {
        // The removal hook is registered before the add, so an unsubscribe at any later point
        // removes the observer.
        child.add(e_2.a(new rx.functions.Action0() {
            @Override
            public void call() {
                o(o);
            }
        }));
    }

    @Override
    public void call(Subscriber<? super T> child) {
        final c_2<T> o = new c_2<T>(child);
        j(child, o);
        c.call(o);
        if (!child.isUnsubscribed()) {
            // If the child unsubscribed between the check and the add, its removal hook may have
            // run first and found nothing. Removing again here covers that race.
            if (f(o) && child.isUnsubscribed()) {
                o(o);
            }
        }
    }

    /** Returns the latest value. */
    Object l() {
        return a;
    }

    /** Stores the latest value and returns the current observers. */
    c_2<T>[] m(Object value) {
        // The value is stored before the observer array is read.
        p(value);
        return get().b;
    }

    /** Returns the current observers. */
    c_2<T>[] n() {
        return get().b;
    }

    /** Removes the observer unless terminated. */
    @SuppressWarnings("unchecked")
    void o(final c_2<T> o) {
        b_2<T> current, next;
        do {
            current = get();
            if (current.a) {
                return;
            }
            // b returns the same instance when the observer is absent, which ends the loop without
            // a write.
            next = current.b(o);
            if (next == current) {
                return;
            }
        } while (!compareAndSet(current, next));
    }

    /** Stores the latest value. */
    void p(Object value) {
        a = value;
    }

    /** Stores the terminal value, terminates and returns the observers that were subscribed. */
    @SuppressWarnings({
            "rawtypes", "unchecked"
    })
    c_2<T>[] q(Object terminalValue) {
        p(terminalValue);
        b = false;
        // On a second terminal call no observers are returned, so the terminal value reaches no
        // one twice.
        if (get().a) {
            return b_2.c;
        }
        // getAndSet swaps in the terminated state atomically, so only one caller receives the
        // subscribed observers.
        return getAndSet(b_2.d).b;
    }

    /**
     * Wraps a subscriber and serializes the emissions to it.
     */
    protected static final class c_2<T> implements rx.Observer<T> {

        protected volatile boolean f;
        /**
         * 是否还可以发射首个值
         */
        boolean b = true;

        /**
         * emitting为true时，新数据先放入队列
         */
        boolean c;
        List<Object> d;
        boolean e;
        
        final Subscriber<? super T> a;

        private volatile Object g;
        
        public c_2(final Subscriber<? super T> actual) {
            this.a = actual;
        }
        
        protected void a(Object v, NotificationLite<T> notificationLite){
            if (v != null) {
                notificationLite.accept(a, v);
            }
        }

        /**
         * The first value is emitted only if none was emitted yet and no emission is running. A
         * null v still uses up that chance but leaves c false.
         */
        protected void b(Object v, NotificationLite<T> notificationLite){
            synchronized (this) {
                if(b && !c) {
                    b = false;
                    c = v != null;
                } else {
                    return;
                }
            }
            
            if(v != null) {
                c(null, v, notificationLite);
            }
        }
        
        /**
         * Drain loop: queued values first, then v once, then anything d queued meanwhile. It exits
         * only when the queue is empty, clearing c under the same lock that d queues under, so
         * nothing queued is left undrained.
         */
        protected void c(List<Object> localQueue, Object v, NotificationLite<T> notificationLite) {
            boolean skipFinal = false;
            try {
                final boolean isFullFillV = true;
                boolean isEmitted = isFullFillV;
                for (;;) {
                    //先消费 localQueue,提前添加进来的数据
                    if (localQueue != null) {
                        for (Object value : localQueue){
                            a(value, notificationLite);
                        }
                    }
                    //再发射最新值数据
                    if(isEmitted){
                        a(v, notificationLite);
                        isEmitted = !isFullFillV ;
                    }
                    
                    //处理除了 localQueue 之外的新数据
                    synchronized (this) {
                        localQueue = d;
                        d = null;
                        if (localQueue == null) {
                            c = false;
                            skipFinal = true;
                            return;
                        }
                    }
                }
            } finally {
                //发射出错时也要复位 emitting
                if (!skipFinal) {
                    // If emitting throws, c is still cleared so later d calls do not queue
                    // forever.
                    synchronized (this) {
                        c = false;
                    }
                }
            }         
        }
        
        /**
         * While c is set, values are queued for the drain in c. Once e is set, later calls skip
         * the lock and deliver directly.
         */
        protected void d(Object value, NotificationLite<T> notificationLite){
            if(!e){
                synchronized (this) {
                    // Clearing b stops b() from emitting a first value after direct delivery has
                    // begun.
                    b = false;
                    if(c){
                        //add to queue
                        if(d == null){
                            d = new ArrayList<>();
                        }
                        d.add(value);
                        return;
                    } 
                }
                
                e = true;
            }

            
            notificationLite.accept(a, value);
        }
        
        protected rx.Observer<? super T> e(){
            return a;
        }
        

        @SuppressWarnings("unchecked")
        public <I> I f() {
            return (I) g;
        }

        public void g(Object attachment) {
            this.g = attachment;
        }
        

        @Override
        public void onCompleted() {
            a.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            a.onError(e);
        }

        @Override
        public void onNext(T t) {
            a.onNext(t);
        }

    }

    /**
     * Immutable snapshot of the terminated flag and the current observers.
     */
    protected static final class b_2<T> {
        /** Shared empty observer array. */
        @SuppressWarnings("rawtypes")
        final static c_2[] c = new c_2[0];
        /** Terminated state without observers. */
        @SuppressWarnings("rawtypes")
        final static b_2 d = new b_2(true, c);
        /** Active state without observers. */
        final static b_2 e = new b_2(false, c);

        /** Whether terminated. */
        final boolean a;
        /** The current observers. */
        final c_2[] b;

        public b_2(boolean terminated, c_2[] subjectObservers) {
            this.a = terminated;
            this.b = subjectObservers;
        }

        @SuppressWarnings({
            "fallthrough", "unchecked"
        })
        public b_2 a(c_2 observer) {
            // Snapshots are immutable; readers holding the old array keep a stable view. Example:
            // 2 observers give a new array of 3 with the observer at index 2.
            c_2[] current = b;
            int n = current.length;

            c_2[] next = new c_2[n + 1];
            System.arraycopy(current, 0, next, 0, n);
            next[n] = observer;
            return new b_2(a, next);
        }

        @SuppressWarnings("unchecked")
        public b_2 b(c_2 observer) {
            c_2[] current = b;
            int n = current.length;

            // o() only calls this on non-terminated states, so returning the shared active empty
            // state is consistent.
            if (n == 1 && current[0] == observer) {
                return b_2.e;
            }
            if (n == 0) {
                return this;
            }

            c_2[] next = new c_2[n - 1];
            int j = 0;
            for (int i = 0; i < n; i++) {
                c_2 item = current[i];
                if (item != observer) {
                    // n-1 non-matching items are kept and another one appears, so the observer is
                    // absent. Example: n=3 and observer absent, the third item hits j==2 and
                    // returns this unchanged.
                    if (j == n - 1) {
                        return this;
                    }
                    next[j++] = item;
                }
            }
            // Every entry was the observer, including duplicates.
            if (j == 0) {
                return b_2.e;
            }
            // Duplicates were removed. Example: n=4 holding the observer twice gives j=2, trimmed
            // to 2.
            if (j < n - 1) {
                c_2[] trimmed = new c_2[j];
                System.arraycopy(next, 0, trimmed, 0, j);
                next = trimmed;
            }
            return new b_2(a, next);
        }

    }
}
