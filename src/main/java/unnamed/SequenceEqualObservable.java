/*
 * Emits a single Boolean telling whether two observable sources produce equal sequences, element
 * by element, by the given comparer. Subscribing creates a coordinator that subscribes one
 * queue-backed subscriber to each source, and every signal from either source enqueues or marks
 * done and then calls drain(). drain() uses the coordinator's AtomicInteger as a work counter so
 * that only one thread compares at a time, holding each queue's current head in v1 and v2 until
 * both are present. An error from a source or the comparer ends with onError. A mismatch or
 * unequal lengths end with false, and both sources ending together ends with true.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.disposables.ArrayCompositeDisposable;
import io.reactivex.functions.BiPredicate;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceEqualObservable<T> extends Observable<Boolean> {
   public final int bufferSize;
   public final BiPredicate<? super T, ? super T> comparer;
   public final ObservableSource<? extends T> first;
   public final ObservableSource<? extends T> second;

   public SequenceEqualObservable(ObservableSource<? extends T> first, ObservableSource<? extends T> second, BiPredicate<? super T, ? super T> comparer, int bufferSize) {
      this.first = first;
      this.second = second;
      this.comparer = comparer;
      this.bufferSize = bufferSize;
   }

   @Override
   public void subscribeActual(Observer<? super Boolean> observer) {
      // The coordinator reaches onSubscribe before either source is subscribed, so downstream can
      // dispose it before any item flows.
      SequenceEqualObservable.EqualCoordinator coordinator = new SequenceEqualObservable.EqualCoordinator<>(observer, this.bufferSize, this.first, this.second, this.comparer);
      observer.onSubscribe(coordinator);
      coordinator.subscribe();
   }

   public static final class EqualCoordinator<T> extends AtomicInteger implements Disposable {
      public final Observer<? super Boolean> downstream;
      public final ObservableSource<? extends T> firstSource;
      /**
       * Holds the comparer passed to the constructor.
       */
      public final BiPredicate<? super T, ? super T> first;
      /**
       * Index 0 reads firstSource and index 1 reads secondSource; each index also selects that
       * source's disposable slot.
       */
      public final SequenceEqualObservable.EqualSubscriber<T>[] subscribers;
      public final ArrayCompositeDisposable resources;
      public final ObservableSource<? extends T> secondSource;
      /**
       * Volatile so that a drain loop on another thread sees a dispose() as it happens.
       */
      public volatile boolean cancelled;
      /**
       * Heads already taken from the queues but not yet compared. Null means "none taken", which
       * relies on sources never emitting null, as RxJava forbids.
       */
      public T v1;
      public T v2;

      public EqualCoordinator(Observer<? super Boolean> downstream, int bufferSize, ObservableSource<? extends T> firstSource, ObservableSource<? extends T> secondSource, BiPredicate<? super T, ? super T> comparer) {
         this.downstream = downstream;
         this.firstSource = firstSource;
         this.secondSource = secondSource;
         this.first = comparer;
         this.subscribers = new SequenceEqualObservable.EqualSubscriber[]{new SequenceEqualObservable.EqualSubscriber(this, 0, bufferSize), new SequenceEqualObservable.EqualSubscriber(this, 1, bufferSize)};
         this.resources = new ArrayCompositeDisposable(2);
      }

      public boolean setSubscription(Disposable disposable, int index) {
         return this.resources.setResource(index, disposable);
      }

      public void subscribe() {
         SequenceEqualObservable.EqualSubscriber<T>[] subscribers = this.subscribers;
         this.firstSource.subscribe(subscribers[0]);
         this.secondSource.subscribe(subscribers[1]);
      }

      @Override
      public void dispose() {
         if(!this.cancelled) {
            this.cancelled = true;
            this.resources.dispose();
            if(this.getAndIncrement() == 0) {
               SequenceEqualObservable.EqualSubscriber<T>[] subscribers = this.subscribers;
               subscribers[0].queue.clear();
               subscribers[1].queue.clear();
            }
         }

      }

      @Override
      public boolean isDisposed() {
         return this.cancelled;
      }

      public void cancel(SpscArrayQueue<T> firstQueue, SpscArrayQueue<T> secondQueue) {
         this.cancelled = true;
         firstQueue.clear();
         secondQueue.clear();
      }

      public void drain() {
         // Only the call that raises the counter from 0 runs the loop. Concurrent calls just
         // increment the counter and return, and the loop picks up their work.
         if(this.getAndIncrement() == 0) {
            SequenceEqualObservable.EqualSubscriber[] subscribers = this.subscribers;
            SequenceEqualObservable.EqualSubscriber firstSubscriber = subscribers[0];
            SpscArrayQueue firstQueue = firstSubscriber.queue;
            SequenceEqualObservable.EqualSubscriber secondSubscriber = subscribers[1];
            SpscArrayQueue secondQueue = secondSubscriber.queue;
            int missed = 1;

            while(true) {
               while(!this.cancelled) {
                  // done is read before polling. Items are queued before done is set, so "done and
                  // still empty after the poll" means the source has truly finished.
                  boolean firstDone = firstSubscriber.done;
                  if(firstDone) {
                     Throwable firstError = firstSubscriber.error;
                     if(firstError != null) {
                        this.cancel(firstQueue, secondQueue);
                        this.downstream.onError(firstError);
                        return;
                     }
                  }

                  boolean secondDone = secondSubscriber.done;
                  if(secondDone) {
                     Throwable secondError = secondSubscriber.error;
                     if(secondError != null) {
                        this.cancel(firstQueue, secondQueue);
                        this.downstream.onError(secondError);
                        return;
                     }
                  }

                  // A head taken in an earlier pass is kept until its partner arrives.
                  if(this.v1 == null) {
                     this.v1 = (T)firstQueue.poll();
                  }

                  boolean firstEmpty;
                  if(this.v1 == null) {
                     firstEmpty = true;
                  } else {
                     firstEmpty = false;
                  }

                  if(this.v2 == null) {
                     this.v2 = (T)secondQueue.poll();
                  }

                  boolean secondEmpty;
                  if(this.v2 == null) {
                     secondEmpty = true;
                  } else {
                     secondEmpty = false;
                  }

                  if(firstDone && secondDone && firstEmpty && secondEmpty) {
                     this.downstream.onNext(Boolean.valueOf(true));
                     this.downstream.onComplete();
                     return;
                  }

                  // For example, if the first source emitted [1, 2] and the second [1], both
                  // finish. After 1 matches 1, the first still has 2 while the second is empty, so
                  // the result is false.
                  if(firstDone && secondDone && firstEmpty != secondEmpty) {
                     this.cancel(firstQueue, secondQueue);
                     this.downstream.onNext(Boolean.valueOf(false));
                     this.downstream.onComplete();
                     return;
                  }

                  if(!firstEmpty && !secondEmpty) {
                     boolean equal;
                     try {
                        // The comparer may throw. Fatal errors are rethrown, and any other error
                        // cancels the comparison and is sent downstream.
                        equal = this.first.test(this.v1, this.v2);
                     } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        this.cancel(firstQueue, secondQueue);
                        this.downstream.onError(ex);
                        return;
                     }

                     if(!equal) {
                        this.cancel(firstQueue, secondQueue);
                        this.downstream.onNext(Boolean.valueOf(false));
                        this.downstream.onComplete();
                        return;
                     }

                     // Clearing both heads makes the next pass take a fresh pair.
                     this.v1 = null;
                     this.v2 = null;
                  }

                  // When a pair was just compared, the loop goes straight round without touching
                  // the work counter.
                  if(!firstEmpty && !secondEmpty) {
                     continue;
                  }

                  // Leave once no further drain requests arrived meanwhile.
                  missed = this.addAndGet(-missed);
                  // For example, if two drain calls arrive during a pass, the counter goes from 1
                  // to 3; subtracting 1 leaves 2, so the loop runs again; subtracting 2 then
                  // reaches 0 and the loop exits.
                  if(missed == 0) {
                     return;
                  }
               }

               // Reached only after cancellation, so the queued items are dropped.
               firstQueue.clear();
               secondQueue.clear();
               return;
            }
         }
      }
   }

   /**
    * Buffers one source's items in a single-producer single-consumer queue and records its
    * completion or error for the coordinator's drain loop.
    */
   public static final class EqualSubscriber<T> implements Observer<T> {
      public volatile boolean done;
      public Throwable error;
      public final SequenceEqualObservable.EqualCoordinator<T> parent;
      public final SpscArrayQueue<T> queue;
      public final int index;

      public EqualSubscriber(SequenceEqualObservable.EqualCoordinator<T> parent, int index, int bufferSize) {
         this.parent = parent;
         this.index = index;
         this.queue = new SpscArrayQueue<>(bufferSize);
      }

      @Override
      public void onSubscribe(Disposable disposable) {
         this.parent.setSubscription(disposable, this.index);
      }

      @Override
      public void onNext(T value) {
         this.queue.offer(value);
         this.parent.drain();
      }

      @Override
      public void onError(Throwable error) {
         // The error is stored before the volatile done flag is set, so a drain that sees done
         // also sees the error.
         this.error = error;
         this.done = true;
         this.parent.drain();
      }

      @Override
      public void onComplete() {
         this.done = true;
         this.parent.drain();
      }
   }
}
