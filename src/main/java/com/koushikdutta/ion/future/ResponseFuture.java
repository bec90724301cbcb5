/*
 * Declares a future for a result of type T that can also be asked, through withResponse, for a
 * second future whose value is a Response wrapping that result. Its other methods mirror the base
 * Future: cancellation and state checks, tryGet and tryGetException, and chaining calls such as
 * thenConvert, then, failConvert, failRecover, success, done and fail, each of which hands back a
 * Future.
 */
package com.koushikdutta.ion.future;

import com.koushikdutta.async.future.DoneCallback;
import com.koushikdutta.async.future.FailCallback;
import com.koushikdutta.async.future.FailConvertCallback;
import com.koushikdutta.async.future.FailRecoverCallback;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SuccessCallback;
import com.koushikdutta.async.future.ThenCallback;
import com.koushikdutta.async.future.ThenFutureCallback;
import com.koushikdutta.ion.Response;

import java.util.concurrent.Executor;

public interface ResponseFuture<T> extends Future<T> {
    Future<Response<T>> withResponse();
    @Override
    boolean cancel();
    T tryGet();
    @Override
    boolean isCancelled();
    Exception tryGetException();
    @Override
    boolean isDone();
    @Override
    <R> Future<R> thenConvert(ThenCallback<R, T> convert);
    @Override
    <R> Future<R> then(ThenFutureCallback<R, T> callback);
    Future<T> failConvert(final FailConvertCallback<T> convert);
    Future<T> failRecover(final FailRecoverCallback<T> recover);
    @Override
    Future<T> success(SuccessCallback<T> callback);
    Future<T> done(DoneCallback<T> callback);
    @Override
    Future<T> fail(FailCallback callback);
    /**
     * Returns a raw Future, so anything chained on the result loses the T type parameter.
     */
    Future executorThread(final Executor executorThread);
    @Override
    void setCallback(FutureCallback<T> callback);
}
