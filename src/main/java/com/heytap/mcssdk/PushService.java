package com.heytap.mcssdk;

import android.content.Context;

import com.heytap.mcssdk.parser.CommandParser;
import com.heytap.mcssdk.parser.MessageParser;
import com.heytap.mcssdk.parser.Parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The HeyTap push client: the application context it was started with and the parsers that
 * AbstractParser.parseAll offers each intent of the push service to (messages, then commands).
 */
public class PushService {
    private static final PushService INSTANCE = new PushService();

    private final List<Parser> parsers;
    private volatile Context context;

    private PushService() {
        List<Parser> list = new ArrayList<>();
        list.add(new MessageParser());
        list.add(new CommandParser());
        parsers = Collections.unmodifiableList(list);
    }

    public static PushService getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public List<Parser> getParsers() {
        return parsers;
    }
}
