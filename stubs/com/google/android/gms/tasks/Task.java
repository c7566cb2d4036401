/*
 * Stand-in for Google Play services' Task, only the members this project calls: a task completes once, with a
 * result or an exception, then calls its listeners and continuations in the order they were added, on the
 * thread that completes it.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
	private boolean complete;
	private TResult result;
	private Exception exception;
	private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

	void complete(TResult result, Exception exception) {
		if (complete) {
			throw new IllegalStateException("Task is already complete");
		}
		this.complete = true;
		this.result = result;
		this.exception = exception;
		for (OnCompleteListener<TResult> listener : listeners) {
			listener.onComplete(this);
		}
		listeners.clear();
	}

	public boolean isSuccessful() {
		return complete && exception == null;
	}

	public TResult getResult() {
		if (!complete) {
			throw new IllegalStateException("Task is not yet complete");
		}
		if (exception != null) {
			// A failed task throws a plain RuntimeException here, where Play services throws
			// RuntimeExecutionException.
			throw new RuntimeException(exception);
		}
		return result;
	}

	public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
		if (exceptionType.isInstance(exception)) {
			throw exceptionType.cast(exception);
		}
		return getResult();
	}

	public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
		// Runs the listener at once on the calling thread, or later on the completing thread; Play
		// services posts listeners to the main thread by default.
		if (complete) {
			listener.onComplete(this);
		} else {
			listeners.add(listener);
		}
		return this;
	}

	/**
	 * The activity is ignored, so the listener is not removed when the activity stops, as Play
	 * services does.
	 */
	public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
		return addOnCompleteListener(listener);
	}

	public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
		return addOnCompleteListener(task -> {
			if (task.isSuccessful()) {
				listener.onSuccess(task.result);
			}
		});
	}

	public Task<TResult> addOnFailureListener(OnFailureListener listener) {
		return addOnCompleteListener(task -> {
			if (!task.isSuccessful()) {
				listener.onFailure(task.exception);
			}
		});
	}

	public <TContinuationResult> Task<TContinuationResult> continueWithTask(
			Continuation<TResult, Task<TContinuationResult>> continuation) {
		TaskCompletionSource<TContinuationResult> next = new TaskCompletionSource<>();
		addOnCompleteListener(task -> {
			try {
				continuation.then(task).addOnCompleteListener(done -> next.getTask().complete(done.result, done.exception));
			} catch (Exception e) {
				next.setException(e);
			}
		});
		return next.getTask();
	}
}
