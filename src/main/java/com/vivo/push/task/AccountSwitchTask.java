/*
 * Turns the push service on or off according to a status command and, when the switch succeeds,
 * checks whether the client app chosen for the message source has changed. The client model is
 * read once before and once after the switch; if both exist with the same package name, nothing
 * else is sent. Otherwise the previous package, if any, receives a StringMessage carrying its own
 * package name, and the new package, if any, receives an IntervalCommand set to its default
 * interval.
 */
package com.vivo.push.task;

import com.vivo.push.PushCommand;
import com.vivo.push.PushTask;
import com.vivo.push.command.IntervalCommand;
import com.vivo.push.command.StatusCommand;
import com.vivo.push.command.StringMessage;
import com.vivo.push.model.ClientModel;
import com.vivo.push.restructure.PushComponents;
import com.vivo.push.util.AppUtil;

final class AccountSwitchTask extends PushTask {

    public AccountSwitchTask(PushCommand pushCommand) {
        super(pushCommand);
    }

    @Override
    public final void handleCommand(PushCommand pushCommand) {
        StatusCommand statusCommand = (StatusCommand) pushCommand;
        // This snapshot is taken before the switch so it can be compared with the model read
        // afterwards.
        ClientModel oldClientModel = AppUtil.getClientModel(this.context, PushComponents.getInstance().getMessageSource());
        boolean isPushOn = statusCommand.isEnabled();
        try {
                boolean result;

                if(isPushOn)
                    result=ComponentSwitchTask.enableService(context);
                else
                    result=ComponentSwitchTask.disableService(context);

                // A false result from enabling or disabling ends the task with no messages sent.
                if(result)
                {
                    // 需要去拿一次 clientID 来判断是不是有变化
                    ClientModel curClientModel = AppUtil.getClientModel(this.context, PushComponents.getInstance().getMessageSource());

                    // A null old or new model counts as a change and sends control to the else
                    // branch; with both null, neither message is sent.
                    if(
                            oldClientModel != null
                            && curClientModel != null
                            && curClientModel.getPackageName() != null
                            && curClientModel.getPackageName().equals(oldClientModel.getPackageName())
                            )
                    {
                        ;   // 无须过多处理
                    }
                    else
                    {
                        if(oldClientModel != null && oldClientModel.getPackageName() != null)
                        {
                            StringMessage logoutMessage = new StringMessage(oldClientModel.getPackageName());
                            com.vivo.push.bridge.ClientBridge.sendCommand(this.context, oldClientModel.getPackageName(), logoutMessage);
                        }

                        if(curClientModel != null && curClientModel.getPackageName() != null)
                        {
                            IntervalCommand curIntervalCommand = new IntervalCommand();
                            PushComponents.getInstance();
                            curIntervalCommand.setDefaultInterval();
                            com.vivo.push.bridge.ClientBridge.sendCommand(this.context, curClientModel.getPackageName(), curIntervalCommand);
                        }
                    }
                }
        } catch (Exception e) {
            // Any exception during the switch or while sending is printed, and the task returns.
            e.printStackTrace();
            return ;
        }
    }
}
