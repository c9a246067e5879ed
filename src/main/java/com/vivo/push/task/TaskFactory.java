/*
 * Maps a command's integer type to the task that will handle it. createTask covers the full set of
 * types and sends 0 and 2000–2015, except 2006 and 2007, to CommandDispatchTask. createBasicTask
 * covers only types 1–11, 20 and 2016 and returns them as PermissionCheckTask. Both return null
 * for any type they do not list, so callers must check for null before running the task.
 */
package com.vivo.push.task;

import com.vivo.push.PushCommand;
import com.vivo.push.PushTask;

/**
 * 任务工厂
 */
public final class TaskFactory {

    /**
     * 生成任务
     *
     * @param pushCommand pushCommand
     * @return PushTask
     */
    public static PushTask createTask(PushCommand pushCommand) {
        PushTask task;

        // Case order does not matter because each type appears once; for example, type 2006 gives
        // an AppStateCheckTask, while type 2016 falls to default and yields null here.
        switch (pushCommand.getType()) {
            case 20:
                task = new RevokeNotifyTask(pushCommand);
                break;
            case 100:
                task = new CommandTask(pushCommand);
                break;
            case 101:
                task = new ComponentSwitchTask(pushCommand);
                break;
            case 1:
                task = new AliasSetTask(pushCommand);
                break;
            case 2:
                task = new SetTopicTask(pushCommand);
                break;
            case 3:
                task = new TransmissionMessageTask(pushCommand);
                break;
            case 4:
                task = new RegisterResultHandler(pushCommand);
                break;
            case 5:
                task = new NotificationMessageTask(pushCommand);
                break;
            case 6:
                task = new StatusLogTask(pushCommand);
                break;
            case 7:
                task = new DeleteAliasTask(pushCommand);
                break;
            case 8:
                task = new PackageInfoTask(pushCommand);
                break;
            case 9:
                task = new ClientCommandTask(pushCommand);
                break;
            case 10:
                task = new PushStatusTask(pushCommand);
                break;
            case 11:
                task = new ClientReportTask(pushCommand);
                break;
            case 12:
                task = new AccountSwitchTask(pushCommand);
                break;
            case 2006:
                task = new AppStateCheckTask(pushCommand);
                break;
            case 2007:
                task = new CommandForwardTask(pushCommand);
                break;
            // Type 0 and the listed 2000-range codes all build the same CommandDispatchTask; 2006
            // and 2007 sit outside this group with their own tasks.
            case 0:
            case 2000:
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2008:
            case 2009:
            case 2010:
            case 2011:
            case 2012:
            case 2013:
            case 2014:
            case 2015:
                task = new CommandDispatchTask(pushCommand);
                break;
            // Unlisted types, including negative ones, yield null rather than throwing.
            default:
                task = null;
        }
        return task;
    }

    /**
     * 创建基础的推送任务
     * @param pushCommand PushCommand
     * @return PushTask
     */
    public static PermissionCheckTask createBasicTask(PushCommand pushCommand) {
        PermissionCheckTask task;

        // Types 1–11 and 20 map to the same classes as in createTask, and 2016 appears only here,
        // while 12, 100, 101, 2006, 2007 and the dispatch codes return null. For example, type 5
        // gives a NotificationMessageTask from either method, but type 12 gives AccountSwitchTask
        // only from createTask.
        switch (pushCommand.getType()) {
            case 20:
                task = new RevokeNotifyTask(pushCommand);
                break;
            case 2016:
                task = new TagAliasSyncTask(pushCommand);
                break;
            case 1:
                task = new AliasSetTask(pushCommand);
                break;
            case 2:
                task = new SetTopicTask(pushCommand);
                break;
            case 3:
                task = new TransmissionMessageTask(pushCommand);
                break;
            case 4:
                task = new RegisterResultHandler(pushCommand);
                break;
            case 5:
                task = new NotificationMessageTask(pushCommand);
                break;
            case 6:
                task = new StatusLogTask(pushCommand);
                break;
            case 7:
                task = new DeleteAliasTask(pushCommand);
                break;
            case 8:
                task = new PackageInfoTask(pushCommand);
                break;
            case 9:
                task = new ClientCommandTask(pushCommand);
                break;
            case 10:
                task = new PushStatusTask(pushCommand);
                break;
            case 11:
                task = new ClientReportTask(pushCommand);
                break;
            // The default gives null, so the declared PermissionCheckTask result can be null.
            default:
                task = null;
        }
        return task;
    }
}
