/*
 * Component with a one-time initialization step: each construction raises the runtime's initCount,
 * and initialize runs doInitialize until it succeeds once.
 */
package app.measurement;

public abstract class InitializableComponent extends AppComponentBase {
   public boolean initialized;

   public InitializableComponent(AppRuntime runtime) {
      super(runtime);
      AppRuntime appRuntime = (AppRuntime) this.value;
      ++appRuntime.initCount;
   }

   public final void checkInitialized() {
      if (!this.initialized) {
         throw new IllegalStateException("Not initialized");
      }
   }

   public final void initialize() {
      if (this.initialized) {
         throw new IllegalStateException("Can't initialize twice");
      }
      // Only a false result marks the component initialized and increments initCounter; after a
      // true result, initialize may be called again.
      if (!this.doInitialize()) {
         AppRuntime appRuntime = (AppRuntime) this.value;
         appRuntime.initCounter.incrementAndGet();
         this.initialized = true;
      }
   }

   public abstract boolean doInitialize();
}
