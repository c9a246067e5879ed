/*
 * Copies team extensions from a successful response into a HashMap, stores them under the team id
 * from the paired request packet, and replies with that map; failures reply with null.
 */
package com.qiyukf.nimlib.biz.handler.team;

import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.biz.request.team.TeamExtensionPacket;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.biz.response.team.TeamExtensionsResponse;
import com.qiyukf.nimlib.push.packet.values.StringMap;
import com.qiyukf.nimlib.message.TeamDao;

import java.util.HashMap;

/**
 * Handler of team extensions
 *
 */
public final class TeamExtensionHandler extends BaseHandler {

    @Override
    public final void handle(Response response) {
        if (response.isSuccess()) {
            // Synchronization team extension.
            StringMap values = ((TeamExtensionsResponse) response).getExtensions();
            // A missing StringMap or value map leaves the map empty, so a successful reply never
            // carries null.
            HashMap<String, String> remote = new HashMap<>();
            if (values != null && values.getValues() != null) {
                remote.putAll(values.getValues());
            }

            TeamExtensionPacket packet = (TeamExtensionPacket) LoginManager.getInstance().encodePacket(response);
            // Without the request packet the team id is unknown, so nothing is stored, but the map
            // is still returned.
            if (packet != null) {
                String teamId = packet.getTeamId();
                TeamDao.saveExtensions(teamId, remote);
            }
            reply(response, remote);
        } else {
            reply(response, null);
        }
    }
}
