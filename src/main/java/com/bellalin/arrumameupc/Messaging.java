/*
 * Turns incoming Firebase Cloud Messaging messages into a local notification that opens a chosen
 * screen. onMessageReceived reads the first comma-separated entry of the data map's text form. A
 * "tela=" entry is mapped by name to an index and then to an activity class. A "reward=" entry
 * opens Act_Meu_Perfil with the value as an extra, and a message with no data but a notification
 * payload opens MainActivity. Both show methods register the CHANNEL_ID channel and then post
 * under the fixed id 1, so each new notification replaces the one before.
 */
package com.bellalin.arrumameupc;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Firebase calls onMessageReceived for every data message, but for notification messages only
 * while the app is in the foreground; otherwise the system shows those itself.
 */
public class Messaging extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Index of the target screen. It stays -1 when the "tela" value matches none of the names
        // below, and the second switch then posts nothing because it has no case for -1.
        int tela_foco = -1;

        // A data-only message has no notification payload, and its notification shows no text.
        String body = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("Mensagem", "Message data payload: " + remoteMessage.getData());

            // The map's text form is "{key=value, key=value}", so only the first entry is
            // examined, and it keeps the leading "{". With a single entry it also keeps the
            // closing "}". Example: data {tela=memoria} gives inputOutput[0] = "{tela=memoria}".
            String [] inputOutput = remoteMessage.getData().toString().split(",");
            if(!inputOutput[0].equals("teste=true")){
                // contains is used rather than startsWith, so the leading "{" does not stop the
                // match. A first entry holding neither "tela=" nor "reward=" shows nothing.
                if(inputOutput[0].contains("tela=")) {
                /*
                Valores daqui servirão para atribuir ao case correspondente
                 */
                    String[] msg_split = inputOutput[0].split("=");
                    // Continuing the example, splitting on "=" gives ["{tela", "memoria}"], and
                    // removing "}" leaves "memoria". Any further "=" inside the value would cut it
                    // short at msg_split[1].
                    String tela = msg_split[1].replace("}", "");

                    // Names map to fixed indexes 0 to 17, and the second switch turns each index
                    // back into an activity, so a new screen needs a case with the same number in
                    // both switches.
                    switch (tela) {
                        case "armazenamento": {
                            tela_foco = 0;
                            break;
                        }
                        case "comandos": {
                            tela_foco = 1;
                            break;
                        }
                        case "computador_lento": {
                            tela_foco = 2;
                            break;
                        }
                        case "conectores": {
                            tela_foco = 3;
                            break;
                        }
                        case "donate": {
                            tela_foco = 4;
                            break;
                        }
                        case "erros": {
                            tela_foco = 5;
                            break;
                        }
                        case "fonte": {
                            tela_foco = 6;
                            break;
                        }
                        case "memoria": {
                            tela_foco = 7;
                            break;
                        }
                        // "mensagem" takes index 8, which opens MainActivity rather than a screen
                        // of its own.
                        case "mensagem": {
                            tela_foco = 8;
                            break;
                        }
                        case "monitores": {
                            tela_foco = 9;
                            break;
                        }
                        case "perifericos": {
                            tela_foco = 10;
                            break;
                        }
                        case "placa_mae": {
                            tela_foco = 11;
                            break;
                        }
                        case "placa_video": {
                            tela_foco = 12;
                            break;
                        }
                        case "processador": {
                            tela_foco = 13;
                            break;
                        }
                        case "resolva": {
                            tela_foco = 14;
                            break;
                        }
                        case "troca_placa_video": {
                            tela_foco = 15;
                            break;
                        }
                        case "troca_memoria": {
                            tela_foco = 16;
                            break;
                        }
                        case "troca_processador": {
                            tela_foco = 17;
                            break;
                        }
                    }

                    // Every case passes the same body and differs only in the activity class. With
                    // "memoria" the index is 7, so a tap opens Act_Memoria.
                    switch (tela_foco) {
                        case 0: {
                            showNotification(this,
                                    body,
                                    Act_Armazenamento.class);
                            break;
                        }
                        case 1: {
                            showNotification(this,
                                    body,
                                    Act_Comandos.class);
                            break;
                        }
                        case 2: {
                            showNotification(this,
                                    body,
                                    Act_Computador_Lento.class);
                            break;
                        }
                        case 3: {
                            showNotification(this,
                                    body,
                                    Act_Conectores.class);
                            break;
                        }
                        case 4: {
                            showNotification(this,
                                    body,
                                    Act_Donate.class);
                            break;
                        }
                        case 5: {
                            showNotification(this,
                                    body,
                                    Act_Erros.class);
                            break;
                        }
                        case 6: {
                            showNotification(this,
                                    body,
                                    Act_Fonte.class);
                            break;
                        }
                        case 7: {
                            showNotification(this,
                                    body,
                                    Act_Memoria.class);
                            break;
                        }
                        case 8: {
                            showNotification(this,
                                    body,
                                    MainActivity.class);
                            break;
                        }
                        case 9: {
                            showNotification(this,
                                    body,
                                    Act_Monitores.class);
                            break;
                        }
                        case 10: {
                            showNotification(this,
                                    body,
                                    act_perifericos.class);
                            break;
                        }
                        case 11: {
                            showNotification(this,
                                    body,
                                    Act_Placa_Mae.class);
                            break;
                        }
                        case 12: {
                            showNotification(this,
                                    body,
                                    Act_Placa_Video.class);
                            break;
                        }
                        case 13: {
                            showNotification(this,
                                    body,
                                    Act_Processador.class);
                            break;
                        }
                        case 14: {
                            showNotification(this,
                                    body,
                                    Act_Resolva.class);
                            break;
                        }
                        case 15: {
                            showNotification(this,
                                    body,
                                    Act_Troca_Placa_Video.class);
                            break;
                        }
                        case 16: {
                            showNotification(this,
                                    body,
                                    Act_Troca_Memoria.class);
                            break;
                        }
                        case 17: {
                            showNotification(this,
                                    body,
                                    Act_Troca_Processador.class);
                            break;
                        }
                    }
                }else if(inputOutput[0].contains("reward=")){
                    // The text after "=" is passed unchanged, minus a trailing "}", as the
                    // "reward" extra for Act_Meu_Perfil.
                    String[] msg_split = inputOutput[0].split("=");

                    // Example: data {reward=abc} gives "{reward=abc}", which splits to ["{reward",
                    // "abc}"], so "abc" reaches the profile screen.
                    showNotificationWithReward(this,
                            body,
                            Act_Meu_Perfil.class,
                            msg_split[1].replace("}", ""));
                }
            }

        } else { //Se não for mensagem então:
            // Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null) {
                Log.d("Mensagem", "Message Notification Body: " + remoteMessage.getNotification().getBody());
                showNotification(this, body, MainActivity.class);
            }
        }
    }

    /**
     * Used both to register the channel and to build each notification. On API 26+ a notification
     * whose channel id was never registered is not shown, so the two uses must stay equal.
     */
    private final String CHANNEL_ID = "com.bellalin.motivaododia";


    /**
     * Registers the channel, wraps an Intent for calledActivity in a PendingIntent, and posts a
     * notification titled "TI Ajuda" with body as its text that is dismissed when tapped.
     */
    public void showNotification(Context context, String body, Class calledActivity) {

        createNotificationChannel(context);
        Intent notificationIntent = new Intent(context, calledActivity);
        // A service has no activity task to start into, so FLAG_ACTIVITY_NEW_TASK is required.
        // CLEAR_TASK also empties that task first, so the opened screen becomes its only activity.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 0 with no flags means an existing PendingIntent for an equal Intent is
        // reused as it is, which suits this Intent because it carries no extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, notificationIntent, 0);
        NotificationCompat.Builder notificationCompat = new
                NotificationCompat.Builder(context, CHANNEL_ID)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.icone)
                .setContentTitle("TI Ajuda")
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent);
        NotificationManagerCompat notificationManagerCompat =
                NotificationManagerCompat.from(context);
        // Id 1 is shared with showNotificationWithReward, so a later notification from this
        // service replaces the current one instead of stacking.
        notificationManagerCompat.notify(1, notificationCompat.build());
    }

    /**
     * Same steps as showNotification, but the opened activity receives reward_cod as the "reward"
     * string extra.
     */
    public void showNotificationWithReward(Context context, String body, Class calledActivity, String reward_cod) {

        createNotificationChannel(context);
        Intent notificationIntent = new Intent(context, calledActivity);
        notificationIntent.putExtra("reward",reward_cod);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // FLAG_UPDATE_CURRENT puts this reward into a PendingIntent left by an earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationCompat = new
                NotificationCompat.Builder(context, CHANNEL_ID)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.icone)
                .setContentTitle("TI Ajuda")
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent);
        NotificationManagerCompat notificationManagerCompat =
                NotificationManagerCompat.from(context);
        // Also id 1, replacing whatever notification this service posted last.
        notificationManagerCompat.notify(1, notificationCompat.build());
    }

    /**
     * Runs before every post. Creating a channel whose id already exists adds no second channel;
     * it only updates the name and description.
     */
    private void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Name and description come from string resources and are what the user sees in the
            // app's notification settings.
            CharSequence name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    name, importance);
            channel.setDescription(description);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = context.
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void handleNow() {
    }
}
