/*
 * Routes each service to a keeper chosen by its spec's CallType. init fills a map of lazily built
 * keepers, dispatch and query look one up and pass the service to its register or unregister, and
 * shutdown stops whatever was built. A keeper is created, given this dispatcher as listener and
 * started only on first lookup. The SUBSCRIPTION and REMOTE_CLIENT keepers also pull in a shared
 * IPC connector, started on first need, whose connection events reach onConnected and are
 * forwarded to one optional listener. init must run before dispatch or query, and again after
 * shutdown.
 */
package com.qiyukf.android.extension.servicekeeper.dispatcher;

import android.content.Context;
import android.os.Process;
import androidx.annotation.NonNull;

import com.qiyukf.android.extension.util.CollectionUtils;
import com.qiyukf.android.extension.util.StringUtils2;
import com.qiyukf.android.extension.function.Provider;
import com.qiyukf.android.extension.lazy.LazyHolder;
import com.qiyukf.android.extension.log.ErrorLog;
import com.qiyukf.android.extension.servicekeeper.exception.KeeperNotFoundException;
import com.qiyukf.android.extension.servicekeeper.exception.ServiceException;
import com.qiyukf.android.extension.servicekeeper.spec.CallType;
import com.qiyukf.android.extension.servicekeeper.spec.ServiceKeeperSpec;
import com.qiyukf.android.extension.servicekeeper.keeper.IServiceKeeper;
import com.qiyukf.android.extension.servicekeeper.service.Service2;
import com.qiyukf.android.extension.servicekeeper.service.local.LocalServiceManager;
import com.qiyukf.android.extension.servicekeeper.service.remote.RemoteServiceManager;
import com.qiyukf.android.extension.servicekeeper.service.secondary.SecondaryKeeper;
import com.qiyukf.android.extension.servicekeeper.service.ipc.client2.IpcHost;
import com.qiyukf.android.extension.servicekeeper.service.ipc.client2.ServiceConnector;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ServiceMessage;
import com.qiyukf.android.extension.servicekeeper.service.ipc.client.RemoteServiceClient;
import com.qiyukf.android.extension.servicekeeper.service.ipc.listener.IpcListener;
import com.qiyukf.android.extension.servicekeeper.service.ipc.publish.SubscriptionClient;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultServiceDispatcher implements ServiceDispatcher, IpcListener {
  
	// Decodes an XOR-obfuscated string from the table.
	private static String decode(final int from, final int to, final int v) {
	  char[] chars = new char[to - from];
	  for (int i = 0; i < to - from; i++) {
	   chars[i] = (char) (XOR_TABLE[from + i] ^ v);
	  }
	  return new String(chars);
	}
	private static short[] XOR_TABLE = new short[] {5276, 5268, 5282, 5301, 5297, 5294, 5284, 5282, 5260, 5282, 5282, 5303, 5282, 5301, 5252, 5288, 5289, 5299, 5301, 5288, 5291, 5291, 5282, 5301, 5274, 5280, 5282, 5299, 5268, 5282, 5301, 5297, 5294, 5284, 5282, 5260, 5282, 5282, 5303, 5282, 5301, 5355, 5351, 5268, 5282, 5301, 5297, 5294, 5284, 5282, 5260, 5282, 5282, 5303, 5282, 5301, 5351, 5289, 5288, 5299, 5351, 5281, 5288, 5298, 5289, 5283, 5351, 5296, 5294, 5299, 5295, 5351, 5266, 5289, 5294, 5302, 5298, 5282, 5262, 5283, 5351, 5299, 5310, 5303, 5282, 5351, 1772, 1764, 1746, 1733, 1729, 1758, 1748, 1746, 1788, 1746, 1746, 1735, 1746, 1733, 1780, 1752, 1753, 1731, 1733, 1752, 1755, 1755, 1746, 1733, 1770, 1748, 1755, 1746, 1750, 1753, 1782, 1755, 1755, 1691, 1687, 1746, 1733, 1733, 1752, 1733, 1687, 1732, 1746, 1733, 1729, 1758, 1748, 1746, 1687, 1730, 1753, 1758, 1734, 1730, 1746, 1687, 1758, 1747, 1687, 1731, 1742, 1735, 1746, 1772, 708, 675, 697};

  @NonNull private Context context;
  @NonNull private ServiceMessage host;
  /**
   * One connector per dispatcher. shutdown clears it, so the next get() makes and starts a fresh
   * one.
   */
  private final LazyHolder<IpcHost> ipcHolder;

  /**
   * A type stays absent until init registers it, and lookups of an absent type throw.
   */
  private ConcurrentHashMap<CallType, LazyHolder<IServiceKeeper>> keepers;

  public DefaultServiceDispatcher(@NonNull final Context context) {
    // Without a host name a random id is used, so each such dispatcher gets its own host identity.
    this(context, StringUtils2.randomId());
  }

  public DefaultServiceDispatcher(@NonNull final Context context, @NonNull final String host) {
    // The host identity combines the app package name, the given host string and this process's
    // pid.
    this(context, new ServiceMessage(context.getPackageName(), host, Process.myPid()));
  }

  private DefaultServiceDispatcher(@NonNull final Context context, @NonNull final ServiceMessage host) {
    this.keepers = new ConcurrentHashMap<>();
    // The provider reads context and host when it is first called, not now, so it sees the values
    // assigned below. It must not be invoked before the constructor finishes.
    this.ipcHolder = new LazyHolder<>(new Provider() {
      @Override
      public final Object get() {
        final ServiceConnector serviceConnector = new ServiceConnector(DefaultServiceDispatcher.this.context, DefaultServiceDispatcher.this.host);
        serviceConnector.addStateListener(DefaultServiceDispatcher.this);
        serviceConnector.start();
        return serviceConnector;
      }
    });

    // Keeps the application context, so an Activity passed in is not held by the dispatcher.
    this.context = context.getApplicationContext();
    this.host = host;
  }

  @Override
  public final <ServiceTick extends Service2> ServiceTick dispatch(@NonNull final ServiceTick service) throws ServiceException {
    // The unique id is a ServiceKeeperSpec whose type selects the keeper. An unregistered type
    // throws KeeperNotFoundException. The cast is unchecked, so a keeper returning another type
    // fails where the caller uses the result.
    return (ServiceTick) keeperOf(service.getUniqueId()).register(service);
  }

  @Override
  public final void init() {
    // Drops earlier entries so the map holds exactly these five types. Only providers are stored
    // here, and no keeper is built yet.
    keepers.clear();
    putKeeper(CallType.SECONDARY, new Provider() {
      @Override
      public final Object get() {
        return new SecondaryKeeper();
      }
    });
    putKeeper(CallType.REMOTE, new Provider() {
      @Override
      public final Object get() {
        return new RemoteServiceManager();
      }
    });
    putKeeper(CallType.LOCAL, new Provider() {
      @Override
      public final Object get() {
        return new LocalServiceManager();
      }
    });

    putKeeper(CallType.SUBSCRIPTION, new Provider() {
      @Override
      public final Object get() {
        // Building this keeper calls ipcHolder.get(), so the first subscription lookup also
        // creates and starts the IPC connector.
        return new SubscriptionClient(ipcHolder.get());
      }
    });
    putKeeper(CallType.REMOTE_CLIENT, new Provider() {
      @Override
      public final Object get() {
        return new RemoteServiceClient(ipcHolder.get());
      }
    });
  }

  @Override
  public final <ServiceTick extends Service2> ServiceTick query(@NonNull final ServiceTick service) {
    // Same lookup as dispatch, but the service is handed to the keeper's unregister.
    return (ServiceTick) keeperOf(service.getUniqueId()).unregister(service);
  }

  @Override
  public final void shutdown() {
    // A null or empty map means init never ran or shutdown already did, so the keeper loop is
    // skipped and only the connector step runs.
    if (!CollectionUtils.isEmpty(keepers)) {
      final Iterator<Map.Entry<CallType, LazyHolder<IServiceKeeper>>> entrys = keepers.entrySet().iterator();
      while (entrys.hasNext()) {
        final Map.Entry<CallType, LazyHolder<IServiceKeeper>> entry = entrys.next();
        final LazyHolder<IServiceKeeper> entryVal = entry.getValue();
        try {
          // Only keepers already built are stopped. Calling get() on an empty holder would build
          // and start a keeper just to stop it.
          if (!entryVal.isEmpty()) {
            entryVal.get().stop();
          }
        } catch (final Throwable throwable) {
          // A failing stop is logged with its CallType and the loop continues, so one broken
          // keeper does not leave the others running.
          StringBuilder stringBuilder = new StringBuilder(decode(86, 150, 1719)).append(entry.getKey()).append(decode(150, 153, 665));
          ErrorLog.error(stringBuilder.toString(), throwable);
        }
      }
      // After this, dispatch and query throw KeeperNotFoundException until init runs again.
      keepers.clear();
    }
    // Same rule as for keepers: a connector that was never built is not created here. Clearing
    // lets a later init and lookup start a new one.
    if (!ipcHolder.isEmpty()) {
      ipcHolder.get().stop();
      ipcHolder.clear();
    }
  }

  @Override
  public void onDestroy() {
  }

  @NonNull
  private <ServiceKeeper extends IServiceKeeper> ServiceKeeper keeperOf(@NonNull final ServiceKeeperSpec<ServiceKeeper> spec) {
    return findKeeper(spec.getType());
  }

  @NonNull
  private <ServiceKeeper extends IServiceKeeper> ServiceKeeper findKeeper(@NonNull final CallType type) {
    final LazyHolder<IServiceKeeper> lazy = keepers.get(type);
    if (lazy == null) {
      // The message is a fixed prefix followed by the missing CallType.
      throw new KeeperNotFoundException(decode(0, 86, 5319) + type);
    }
    // Each call returns the same keeper instance the holder built on its first get().
    return (ServiceKeeper) lazy.get();
  }

  private void putKeeper(
          @NonNull final CallType type,
          @NonNull final Provider<IServiceKeeper> provider
  ) {
    // On first get() the keeper receives this dispatcher as listener before start(), so the
    // listener is in place for anything start triggers.
    final LazyHolder<IServiceKeeper> lazy = new LazyHolder<>(new Provider() {
      @Override
      public final Object get() {
        final IServiceKeeper serviceKeeper = provider.get();
        serviceKeeper.setListener(DefaultServiceDispatcher.this);
        serviceKeeper.start();
        return serviceKeeper;
      }
    });
    keepers.put(type, lazy);
  }

  private IpcListener listener;

  /** The listener told when the IPC host connects (the HTTP-DNS client, which then re-resolves). */
  public final void setListener(IpcListener listener) {
    this.listener = listener;
  }

  @Override
  public void onConnected() {
    // With no listener set, connection events are dropped.
    if (listener != null) {
      listener.onConnected();
    }
  }

}
