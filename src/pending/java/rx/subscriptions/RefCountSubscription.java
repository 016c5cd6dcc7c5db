package rx.subscriptions;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

/**
 * Subscription that unsubscribes the wrapped subscription once it has itself been
 * unsubscribed and every inner subscription handed out by {@link #a()} has been released.
 */
public final class RefCountSubscription implements Subscription {

    /** 初始状态：未取消订阅，计数为 0 */
    static final a_2 c =
            new a_2(false,0); 

    /**
     * Flag and count sit in one immutable object swapped by compareAndSet, so they always change
     * together.
     */
    final AtomicReference<a_2> b =
            new AtomicReference<a_2>(c);
    private final Subscription a;

    /**
     * @param s 被包装的订阅，不能为 null
     */
    public RefCountSubscription(Subscription s) {
        if (s == null) {
            throw new IllegalArgumentException("s");
        }

        this.a = s;
    }
    /**
     * 如果 state 已取消订阅且计数为 0，就对被包装的订阅调用一次 unsubscribe()
     * 
     * @param state
     */
    private void c(a_2 state) {
        // a() refuses new counts once a is set, so the count only falls afterwards and reaches
        // this condition once.
        if (state.a && state.b == 0) {
            a.unsubscribe();
        }
    }

    /**
     * An acquired Subscription is valid until it is explicitly unsubscribed
     * by means of the returned Subscription or when this parent Subscription
     * has been unsubscribed.
     * @return 新的内部订阅
     */
    public Subscription a() {

        AtomicReference<a_2> localState = b;
        for (; ; ) {
            a_2 previousState = localState.get();
            //如果已经取消订阅，不再增加计数
            if (previousState.a) {
                // After unsubscribe no count is added. The returned subscription is not tied to
                // this parent.
                return e_2.e();
            }else{
                //否则加1
                if (localState.compareAndSet(previousState, previousState.a())) {
                    return new InnerSubscription(this);
                }
            }
        }

    }

    /** 释放一个内部订阅 */
    void b() {

        AtomicReference<a_2> localState = b;
        for (; ; )
        {
            a_2 previousState = localState.get();
            // The decrement applies even after the parent was unsubscribed. Releasing the last
            // inner then triggers the wrapped unsubscribe.
            a_2 newState = previousState.b();
            if (localState.compareAndSet(previousState, newState))
            {
                c(newState);
                return;
            }
        }

    }

    @Override
    public boolean isUnsubscribed() {
        return b.get().a;
    }

    @Override
    public void unsubscribe() {
        AtomicReference<a_2> localState = b;
        while (true)
        {
            a_2 previousState = localState.get();
            // A repeated unsubscribe is a no-op, so the wrapped subscription is not unsubscribed
            // twice from here.
            if(previousState.a){
                break;
            }
            a_2 newState = previousState.c();
            if (localState.compareAndSet(previousState, newState))
            {
                c(newState);
                break;
            }
        }
    }
    
    /**
     * 内部订阅，第一次取消订阅时释放父订阅的一个计数
     */
    private final static class InnerSubscription extends AtomicInteger implements Subscription
    {
        final RefCountSubscription a;

        public InnerSubscription(RefCountSubscription parent)
        {
            this.a = parent;
        }

        @Override
        public boolean isUnsubscribed() {
            return get() != 0;
        }

        @Override
        public void unsubscribe() {
            // The 0→1 switch makes repeated calls release only one count.
            if (compareAndSet(0, 1))
            {
                a.b();
            }
        }
    }
    
    /**
     * 不可变的状态：是否已取消订阅，以及未释放的内部订阅数量
     */
    private final static class a_2 {
        final boolean a;
        final int b;

        a_2(boolean u, int c) {
            this.a = u;
            this.b = c;
        }

        a_2 a() {
            return new a_2(a, b + 1);
        }

        a_2 b() {
            return new a_2(a, b - 1);
        }

        a_2 c() {
            return new a_2(true, b);
        }
    }
}
