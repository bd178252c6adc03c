/*
 * Recyclable InputStream wrapper. obtain() takes an instance from a shared queue (or creates one)
 * and points it at a stream; reads delegate to that stream; release() clears the instance and
 * returns it to the queue. The read and skip methods never throw: they record the IOException for
 * getException() and return -1 or 0 instead. Callers must therefore check getException() to tell a
 * failure from end of stream.
 */
package unnamed;

import com.bumptech.glide.util.Util;
import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class PooledInputStream extends InputStream {
   /**
    * One queue for all instances, guarded by synchronizing on the queue itself in both obtain()
    * and release().
    */
   public static final Queue<PooledInputStream> POOL = Util.createQueue(0);
   public IOException exception;
   public InputStream wrapped;

   public static PooledInputStream obtain(InputStream stream) {
      PooledInputStream pooled;
      synchronized(POOL) {
         pooled = (PooledInputStream)POOL.poll();
      }

      if(pooled == null) {
         pooled = new PooledInputStream();
      }

      pooled.setInputStream(stream);
      return pooled;
   }

   @Override
   public int available() throws IOException {
      return this.wrapped.available();
   }

   @Override
   public void close() throws IOException {
      this.wrapped.close();
   }

   public IOException getException() {
      return this.exception;
   }

   @Override
   public void mark(int readLimit) {
      this.wrapped.mark(readLimit);
   }

   @Override
   public boolean markSupported() {
      return this.wrapped.markSupported();
   }

   @Override
   public int read() {
      int result;
      try {
         result = this.wrapped.read();
      } catch (IOException ex) {
         this.exception = ex;
         // A failed read returns -1, the same as end of stream, and only the stored exception
         // shows the difference.
         result = -1;
      }

      return result;
   }

   @Override
   public int read(byte[] buffer) {
      int result;
      try {
         result = this.wrapped.read(buffer);
      } catch (IOException ex) {
         this.exception = ex;
         result = -1;
      }

      return result;
   }

   @Override
   public int read(byte[] buffer, int offset, int length) {
      int result;
      try {
         result = this.wrapped.read(buffer, offset, length);
      } catch (IOException ex) {
         this.exception = ex;
         result = -1;
      }

      return result;
   }

   /**
    * Does not close the wrapped stream. After release the instance must not be used, because
    * wrapped is null and any delegated call would throw NullPointerException.
    */
   public void release() {
      this.exception = null;
      this.wrapped = null;
      synchronized(POOL) {
         POOL.offer(this);
      }

   }

   @Override
   public synchronized void reset() throws IOException {
      this.wrapped.reset();
   }

   public void setInputStream(InputStream stream) {
      this.wrapped = stream;
   }

   @Override
   public long skip(long count) {
      long skipped;
      try {
         skipped = this.wrapped.skip(count);
      } catch (IOException ex) {
         this.exception = ex;
         // A failed skip reports 0 bytes skipped and keeps the exception for getException().
         skipped = 0L;
      }

      return skipped;
   }
}
