/*
 * Writes one formatted entry into the persisted error log. If storage is not initialized it logs a
 * level-6 notice and stops. Otherwise it sets the owner's prefix and start time on first use, then
 * builds the entry: "2", the level character, the prefix, the start time, ':' and the formatted
 * message. The entry is capped at 1024 characters.
 */
package unnamed;

public final class LogEntryTask implements Runnable {
   public final Object arg1;
   public final Object arg2;
   public final Object arg3;
   public final Logger owner;
   public final String format;
   public final int level;

   public LogEntryTask(Logger owner, int level, String format, Object arg1, Object arg2, Object arg3) {
      this.owner = owner;
      this.level = level;
      this.format = format;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
   }

   @Override
   public final void run() {
      ConfigStorage storage = this.owner.backend.getStorage();
      if(!storage.isInitialized()) {
         this.owner.log(6, "Persisted config not initialized. Not logging error/warn");
      } else {
         // A prefix of 0 means "not yet set". It becomes 'C' when the owner's config is enabled
         // and 'c' otherwise, and it then stays fixed for later entries.
         if(Logger.getPrefix(this.owner) == 0) {
            if(this.owner.getConfig().isEnabled()) {
               Logger.setPrefix(this.owner, 'C');
            } else {
               Logger.setPrefix(this.owner, 'c');
            }
         }

         if(Logger.getStartTime(this.owner) < 0L) {
            Logger.setStartTime(this.owner, 31049L);
         }

         // The level indexes the character table directly: 5 gives 'W' and 6 gives 'E'. A level
         // outside 0 to 8 throws StringIndexOutOfBoundsException.
         char levelChar = "01VDIWEA?".charAt(this.level);
         char prefix = Logger.getPrefix(this.owner);
         long startTime = Logger.getStartTime(this.owner);
         String message = Logger.formatMessage(true, this.format, this.arg1, this.arg2, this.arg3);
         byte start = 0;
         StringBuilder builder = new StringBuilder(24 + String.valueOf(message).length());
         StringBuilder appended = builder.append("2").append(levelChar).append(prefix).append(startTime).append(":").append(message);
         String entry;
         // A message whose entry reaches 1100 characters is cut to its first 1024. Shorter entries
         // are written as they are.
         if(builder.length() > 1024) {
            entry = appended.substring(start, 1024);
         } else {
            entry = appended.toString();
         }

         long count = 1L;
         storage.errorLog.write(entry, count);
      }

   }
}
