/*
 * Wraps a blocking database lookup as a Runnable whose outcome lands in a future. Each static
 * factory returns an anonymous subclass whose compute reads work rows from the controller's
 * database by filter, tag, id, name or id list and maps them to WorkStatusInfo values. run calls
 * compute and stores either the result or the thrown error in resultFuture, which callers get from
 * getResultFuture. The query happens only when run is invoked, on whatever thread invokes it.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import org.jetbrains.annotations.Blocking;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class DatabaseQueryTask<T> implements Runnable {
   /**
    * Created together with the task, so a caller can take the future before run executes and wait
    * on it.
    */
   public final SettableFuture<T> resultFuture = SettableFuture.create();

   @NonNull
   public static DatabaseQueryTask<List<WorkStatusInfo>> queryByFilter(@NonNull final WorkManagerController workManager, @NonNull final WorkQuery query) {
      return new DatabaseQueryTask<List<WorkStatusInfo>>() {
         @Override
         public List<WorkStatusInfo> compute() {
            // The filter goes through toSupportQuery and rawWorkInfoDao, while the other factories
            // call workSpecDao methods directly.
            List<WorkSpec.Info> workSpecIdAndStatuses = workManager.getWorkDatabase().rawWorkInfoDao().query(WorkQueryKt.toSupportQuery(query));
            return WorkSpec.WORK_INFO_MAPPER.apply(workSpecIdAndStatuses);
         }
      };
   }

    @NonNull
   public static DatabaseQueryTask<List<WorkStatusInfo>> queryByTag(@NonNull final WorkManagerController workManager, @NonNull final String tag) {
      return new DatabaseQueryTask<List<WorkStatusInfo>>() {
          @Override
         public List<WorkStatusInfo> compute() {
            List<WorkSpec.Info> workSpecIdAndStatuses = workManager.getWorkDatabase().workSpecDao().getWorkStatusPojoForTag(tag);
            return WorkSpec.WORK_INFO_MAPPER.apply(workSpecIdAndStatuses);
         }
      };
   }

    @NonNull
   public static DatabaseQueryTask<WorkStatusInfo> queryById(@NonNull final WorkManagerController workManager, @NonNull final UUID id) {
      return new DatabaseQueryTask<WorkStatusInfo>() {
         @Override
         public WorkStatusInfo compute() {
            WorkSpec.Info workSpecIdAndState = workManager.getWorkDatabase().workSpecDao().getWorkStatusPojoForId(id.toString());
            // A missing row gives null rather than an exception, so the future completes with
            // null.
            return workSpecIdAndState != null ? workSpecIdAndState.toWorkInfo() : null;
         }
      };
   }

   @NonNull
   public static DatabaseQueryTask<List<WorkStatusInfo>> queryByName(@NonNull final WorkManagerController workManager, @NonNull final String name) {
      return new DatabaseQueryTask<List<WorkStatusInfo>>() {
          @Override
         public List<WorkStatusInfo> compute() {
            List<WorkSpec.Info> workSpecIdAndStatuses = workManager.getWorkDatabase().workSpecDao().getWorkStatusPojoForName(name);
            return WorkSpec.WORK_INFO_MAPPER.apply(workSpecIdAndStatuses);
         }
      };
   }

    @NonNull
   public static DatabaseQueryTask<List<WorkStatusInfo>> queryByIds(@NonNull final WorkManagerController workManager, @NonNull final List<String> ids) {
      return new DatabaseQueryTask<List<WorkStatusInfo>>() {
          @Override
         public List<WorkStatusInfo> compute() {
            List<WorkSpec.Info> workSpecIdAndStatuses = workManager.getWorkDatabase().workSpecDao().getWorkStatusPojoForIds(ids);
            return WorkSpec.WORK_INFO_MAPPER.apply(workSpecIdAndStatuses);
         }
      };
   }

   /**
    * Called from run on the running thread; each factory's version queries the database there,
    * which is why it is marked blocking.
    */
   @Blocking
   public abstract T compute();

   //得到结果future
    @NonNull
   public ListenableFuture<T> getResultFuture() {
      return resultFuture;
   }

   @Override
   public void run() {
      try {
         // Any Throwable from compute, errors included, is caught and placed in the future, so it
         // does not escape run to the executing thread.
         T result = compute();
         resultFuture.set(result);
      } catch (Throwable exception) {
         resultFuture.setException(exception);
      }

   }
}
