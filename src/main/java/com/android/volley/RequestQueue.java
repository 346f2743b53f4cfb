package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The cache dispatcher takes requests from cacheQueue and is also given networkQueue. Every
 * network dispatcher takes from the same networkQueue. Nothing is taken from either queue until
 * start() has run.
 */
public class RequestQueue {

    /** Used for generating monotonically-increasing sequence numbers for requests.
     *  创建原子整数的增加整数
     * */
    private final AtomicInteger sequenceGenerator = new AtomicInteger();

    /**
     * The set of all requests currently being processed by this RequestQueue. A Request
     * will be in this set if it is waiting in any queue or currently being processed by
     * any dispatcher.
     * 装载所有的请求
     */
    private final Set<Request<?>> currentRequests = new HashSet<>();

    /**
     * The cache triage queue.
     * 优先级阻塞队列，
     * <p>缓存队列，</>
     */
    private final PriorityBlockingQueue<Request<?>> cacheQueue = new PriorityBlockingQueue<>();

    /**
     * The queue of requests that are actually going out to the network.
     */
    private final PriorityBlockingQueue<Request<?>> networkQueue = new PriorityBlockingQueue<>();

    /**
     * Number of network request dispatcher threads to start.
     * 默认有4个网络线程
     */
    private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

    /**
     * Cache interface for retrieving and storing responses.
     * 缓存空间
     */
    private final Cache cache;

    /**
     * Network interface for performing requests. 网络接口
     */
    private final Network network;

    /**
     * Response delivery mechanism.
     * 响应交付机制
     */
    private final ResponseDelivery delivery;

    /**
     * The network dispatchers.
     * 网络分发器
     */
    private final NetworkDispatcher[] dispatchers;

    /**
     * The cache dispatcher.
     * 缓存分发器
     */
    private CacheDispatcher cacheDispatcher;

    /**
     * Used for tracking request completion callbacks.
     *
     * @param <T>
     * <p>监听器，监听Request的请求结束</>
     *
     */
    public interface RequestFinishedListener<T> {
        /**
         * Called when a request has finished processing.
         *
         * @param request
         *
         */
        void onRequestFinished(Request<T> request);
    }

    /**
     * The set of listeners to notify on request finish.
     *
     * result监听器集合
     */
    private final List<RequestFinishedListener> finishedListeners = new ArrayList<>();


    /**
     * Creates the worker pool. Processing will not begin until {@link #start()} is called.
     *
     * @param cache          A Cache to use for persisting responses to disk
     * @param network        A Network interface for performing HTTP requests
     * @param delivery       Response delivery mechanism
     * @param threadPoolSize Number of network dispatcher threads to create
     */
    public RequestQueue(Cache cache, Network network, int threadPoolSize,
                        ResponseDelivery delivery) {
        this.cache = cache;
        this.network = network;
        // The slots stay null until start() fills them. A threadPoolSize of 0 starts no network
        // dispatcher, and a negative size throws NegativeArraySizeException here.
        this.dispatchers = new NetworkDispatcher[threadPoolSize];
        this.delivery = delivery;
    }

    /**
     * Creates the worker pool. Processing will not begin until {@link #start()} is called.
     *
     * @param cache          A Cache to use for persisting responses to disk
     * @param network        A Network interface for performing HTTP requests
     * @param threadPoolSize Number of network dispatcher threads to create
     *
     * <P>默认生成主线程Handler的Response分发接口</>
     */
    public RequestQueue(Cache cache, Network network, int threadPoolSize) {
        // The default delivery is given a Handler bound to the main Looper.
        this(cache, network, threadPoolSize,
                new ExecutorDelivery(new Handler(Looper.getMainLooper())));
    }

    /**
     * Creates the worker pool. Processing will not begin until {@link #start()} is called.
     *
     * @param cache   A Cache to use for persisting responses to disk
     * @param network A Network interface for performing HTTP requests
     *
     * <P>不含线程池大小则默认为4条</>
     */
    public RequestQueue(Cache cache, Network network) {
        // When no size is passed, four network dispatchers are created.
        this(cache, network, DEFAULT_NETWORK_THREAD_POOL_SIZE);
    }

    /**
     * Starts the dispatchers in this queue.
     *
     * <p>让已存在的队列启动</>
     *
     *      * 1、停止线程
     *      * 2、创建一个CacheDispatcher,并启动。
     *      * 3、创建固定个数个NetworkDispatcher,并分别启动。
     */
    public void start() {
        // The old dispatchers are quit before their array slots and cacheDispatcher are replaced.
        // Without this, a second start() would lose the only references to threads that still
        // share these queues.
        stop();  // Make sure any currently running dispatchers are stopped.
        // 开启缓存线程
        cacheDispatcher = new CacheDispatcher(cacheQueue, networkQueue, cache, delivery);
        cacheDispatcher.start();
        // 开启网络线程

        for (int i = 0; i < dispatchers.length; i++) {
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(networkQueue, network,
                    cache, delivery);
            // The thread is stored so that a later stop() can quit it.
            dispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    /**
     * Stops the cache and network dispatchers.
     *
     * 停止了缓存队列和网络队列
     *
     * 1、停止缓存线程，不存在则跳过
     * 2、轮询网络线程，把存在的都停止
     */
    public void stop() {
        // This is null before the first start(), and start() calls stop() at that point.
        if (cacheDispatcher != null) {
            cacheDispatcher.quit();
        }
        for (NetworkDispatcher dispatcher : dispatchers) {
            // A slot is null if start() has not yet filled it.
            if (dispatcher != null) {
                dispatcher.quit();
            }
        }
    }

    /**
     * Gets a sequence number.
     * 获取序列号
     *
     * <P>原子类，对象Integer的++</>
     */
    public int getSequenceNumber() {
        // The first number handed out is 1. The atomic counter gives each concurrent add() its own
        // value. It turns negative after Integer.MAX_VALUE increments.
        return sequenceGenerator.incrementAndGet();
    }

    /**
     * Adds a Request to the dispatch queue.
     * @param request The request to service
     * @return The passed-in request
     *
     * <p>添加request的接口</>
     *
     *      * 1、配置Request的RequestQueue
     *      * 2、添加currentRequest中的request事件
     *      * 3、设置序列号并添加标记add-to-queue
     *      * 4、不支持缓存的请求直接添加进入NetworkQueue，
     *      * 支持缓存的请求则添加进CacheQueue
     *      * 5、返回Request<T>对象
     */
    public <T> Request<T> add(Request<T> request) {
        // Tag the request as belonging to this queue and add it to the set of current requests.
        request.setRequestQueue(this);
        // currentRequests is a plain HashSet and finish() reaches it from other threads, so every
        // access is made under its lock. Adding the same request twice still leaves one entry.
        synchronized (currentRequests) {
            currentRequests.add(request);
        }

        // Process requests in the order they are added.
        request.setSequence(getSequenceNumber());
        request.addMarker("add-to-queue");

        // If the request is uncacheable, skip the cache queue and go straight to the network.
        // 如果请求不属于缓存，则直接到网络队列，交给networkDispatcher
        // 属于缓存则待到CacheDispatcher线程处理
        if (!request.shouldCache()) {
            // Uncacheable requests never pass through the cache dispatcher.
            networkQueue.add(request);
            return request;
        }

        cacheQueue.add(request);
        return request;
    }

    /**
     * Indicates that processing of the given request has finished.
     *
     * <p>从currentRequests中移除Request，并通知所有结束监听器</>
     */

    <T> void finish(Request<T> request) {
        // Remove from the set of requests currently being processed.
        synchronized (currentRequests) {
            // Removing a request that is not in the set has no effect.
            currentRequests.remove(request);
        }
        // Listeners run on whichever thread calls finish(), and they run while the
        // finishedListeners lock is held. Another thread that adds or removes a listener waits
        // until the loop ends. A listener that changes the list from inside its own callback gets
        // a ConcurrentModificationException.
        synchronized (finishedListeners) {
          for (RequestFinishedListener<T> listener : finishedListeners) {
            listener.onRequestFinished(request);
          }
        }
    }

    // Request.sendEvent calls this; the copy keeps no event listeners to tell.
    void sendRequestEvent(Request<?> request, int event) {
    }

}
