package xylophone;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velvebex.classicalrealpiano.R;
import com.velvebex.classicalrealpiano.App_Activity.Piano_Start_Activity;
import com.velvebex.classicalrealpiano.pianorecord.Activity_Records_Harmonium;

import helpers.InterstitialCallback;
import helpers.RecordTimer;

import app.SessionCounter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Landscape xylophone screen with 13 keys chosen by touch position. A three-button menu is
 * animated by chained CountDownTimers. It also records from the microphone into MediaStore,
 * toggles lock task mode and loads an interstitial ad.
 */
@SuppressLint("WrongConstant")
public class XylophoneActivity extends AppCompatActivity {

    // ==================== Componentes de la UI ====================

    /**
     * Layout contenedor principal de las teclas del xilofón.
     */
    public LinearLayout keysLayout;

    /**
     * Botones interactivos de la interfaz.
     */
    public ImageView lockButton, startRecordButton, stopRecordButton;

    /**
     * TextView que muestra las horas, minutos y segundos transcurridos durante la grabación de audio.
     */
    public TextView timerText;

    /**
     * CountDownTimer que actualiza el TextView con el tiempo transcurrido durante la grabación de audio.
     */
    public CountDownTimer recordTimer;


    // ==================== Variables de Publicidad ====================

    /**
     * Anuncio intersticial a mostrar durante la app
     */
    public InterstitialAd interstitialAd;


    // ==================== Variables de Estado ====================

    /**
     * Tiempo restante en milisegundos del temporizador del menú, usado para reanudarlo
     * al volver a la actividad.
     */
    public long remainingMillis;

    /**
     * Acción actual del temporizador del menú desplegable.
     * Puede tener los siguientes valores:
     * - "abre_menu": El menú está en proceso de apertura.
     * - "cierra_menu": El menú está en proceso de cierre.
     * - "cae_boton" y "sube_boton": Animación de los botones del menú.
     *
     * También puede contener las acciones de los botones del menú:
     * "compartir", "ayudar", "ver_mas" y "apagar".
     */
    public String currentAction;

    // ==================== Temporizadores ====================

    /**
     * CountDownTimer que controla las animaciones y acciones del menú desplegable.
     */
    public CountDownTimer menuTimer;

    // ==================== Variables de Grabación de Audio ====================

    /**
     * Instancia de MediaRecorder utilizada para realizar la grabación del audio.
     */
    public MediaRecorder recorder;

    /**
     * Descriptor the recorder writes through; closed once the recording is stopped.
     */
    public ParcelFileDescriptor recordDescriptor;

    /**
     * Archivo de salida donde se almacenará la grabación de audio.
     */
    public File outputFile;

    /**
     * Nombre del archivo de audio que se generará durante la grabación.
     */
    public String fileName;

    /**
     * Contador que almacena las horas de grabación.
     */
    public int timerHours;

    /**
     * Contador que almacena los minutos de grabación.
     */
    public int timerMinutes;


    // ==================== Configuración del Layout ====================

    /**
     * Ancho del layout que contiene las teclas del xilofón.
     */
    public float layoutWidth;

    /**
     * Altura del layout que contiene las teclas del xilofón.
     */
    public float layoutHeight;

    /**
     * Ancho de cada tecla del xilófono en píxeles.
     */
    public float keyWidth;

    // ==================== Configuración de Menú ====================

    /**
     * Índice del botón del menú desplegable que se está animando
     */
    public int buttonIndex;

    /**
     * Controla el estado del menú desplegable.
     * Valores posibles:
     * 1 - El menú está abierto.
     * 0 - El menú está cerrado.
     */
    public int menuOpen = 0;

    /**
     * Tiempo de animación para el menú
     */
    public int menuDuration = 100;

    /**
     * Tiempo de animación para los botones del menú
     */
    public int stepMillis = 100;

    /**
     * IDs de los botones del menú desplegable.
     * Cantidad de botones: 3
     */
    public int[] menuButtonIds = {
            R.id.comparte,
            R.id.mas,
            R.id.apagar
    };

    // ==================== Variables de Reproducción de Sonido ====================

    /**
     * Almacena la última tecla presionada para evitar reproducir la misma nota varias veces consecutivamente.
     * Se inicializa en 1000, lo que indica que ninguna tecla ha sido presionada al inicio.
     */
    public int lastKey = 1000;

    /**
     * Contador usado por el temporizador de grabación.
     * Se reinicia a -1 al detener la grabación.
     */
    public int recordSeconds = -1;

    /**
     * Array de reproductores de medios utilizados para las notas del xilófono.
     * Cada posición del array almacena un MediaPlayer correspondiente a una tecla específica.
     */
    public MediaPlayer[] soundPlayers = new MediaPlayer[13];

    /**
     * Array de IDs de recursos de sonido correspondientes a las notas del xilófono.
     * Cada posición del array contiene el ID del recurso raw que almacena el sonido de una tecla específica.
     */
    public int[] soundIds = {
            R.raw.audio_01,
            R.raw.audio_02,
            R.raw.audio_03,
            R.raw.audio_04,
            R.raw.audio_05,
            R.raw.audio_06,
            R.raw.audio_07,
            R.raw.audio_08,
            R.raw.audio_09,
            R.raw.audio_10,
            R.raw.audio_11,
            R.raw.audio_12,
            R.raw.audio_13
    };

    // ==================== Variables de Animación de Teclas ====================

    /**
     * Índice cíclico entre 0 y cycleLimit, avanzado con cada tecla reproducida.
     * Al inicio indica el botón del menú que se oculta.
     */
    public int cycleIndex;
    /**
     * Upper bound for cycleIndex, so the index cycles through 0..cycleLimit inclusive.
     */
    public int cycleLimit = 1;

    /**
     * IDs de recursos de las teclas en el layout.
     * Cada ID corresponde a una tecla visual en la UI, utilizada para manipular
     * animaciones, y obtener referencias de las teclas presionadas.
     */
    public int[] keyViewIds = {
            R.id.t00,
            R.id.t01,
            R.id.t02,
            R.id.t03,
            R.id.t04,
            R.id.t05,
            R.id.t06,
            R.id.t07,
            R.id.t08,
            R.id.t09,
            R.id.t10,
            R.id.t11,
            R.id.t12
    };

    // ==================== Métodos del Ciclo de Vida de la Activity ====================

    /**
     * Método llamado cuando se presiona el botón de retroceso.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        //Acumular Session de uso de la App
        SessionCounter.count++;

        // Returns to the start screen and finishes this activity, so it is not left underneath.
        Intent intent = new Intent(getApplicationContext(), Piano_Start_Activity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Método llamado cuando la actividad es creada por primera vez.
     *
     * @param savedInstanceState Datos guardados del estado previo de la actividad.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //REQUEST_NO_TITLE
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //NO STATUS BAR
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature above must run before this call. Requesting a window feature after
        // content is set throws.
        setContentView(R.layout.activity_xylophone);
        //NO SCREEN OFF
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Set on Landscape Mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        //Hilos para el manejo de las vistas
        Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Configuración para permitir la grabación de audio dentro del Xilofón.
         */
        startRecordButton = findViewById(R.id.start_record);
        stopRecordButton = findViewById(R.id.stop_record);
        // Stop stays disabled until a recording is started, so its handler runs only after
        // recordTimer has been assigned.
        stopRecordButton.setEnabled(false);
        stopRecordButton.setImageResource(R.drawable.ic_rec_stopdisable);
        timerText = findViewById(R.id.text);

        startRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deshabilitar el botón de inicio de grabación y habilitar el de detener grabación.
                startRecordButton.setEnabled(false);
                stopRecordButton.setEnabled(true);
                stopRecordButton.setImageResource(R.drawable.ic_rec_stop);

                try {

                    // Crear directorio si no existe
                    File directory = new File(Piano_Start_Activity.drumDirectory);
                    if (!directory.exists()) {
                        directory.mkdir();
                    }

                    // Generar un nombre único para el archivo de grabación usando la fecha y hora actuales.
                    String timestamp = new SimpleDateFormat("MMddyyyyHHmmss").format(new Date());
                    // fileName is also the MediaStore display name in startRecording. outputFile
                    // is the path handed to the media scanner on stop.
                    fileName = "Drum_" + timestamp + ".mp3";
                    outputFile = new File(directory, fileName);

                    // Iniciar la grabación de audio.
                    startRecording();

                }catch (Exception e){
                    e.printStackTrace();
                }

                // Iniciar el temporizador para actualizar el tiempo de grabación mostrado en la interfaz.
                recordTimer = new RecordTimer(XylophoneActivity.this, Long.MAX_VALUE, 1000L).start();
            }
        });

        // Configurar el listener para el botón de detener la grabación.
        stopRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Detener el temporizador de grabación.
                recordTimer.cancel();

                // Habilitar el botón de inicio de grabación y deshabilitar el de detener grabación.
                startRecordButton.setEnabled(true);
                stopRecordButton.setEnabled(false);
                stopRecordButton.setImageResource(R.drawable.ic_rec_stopdisable);

                // Reiniciar las variables relacionadas con el tiempo de grabación.
                recordSeconds = -1;
                timerHours = 0;
                timerMinutes = 0;
                timerText.setText("00:00:00"); // Actualiza el texto en la interfaz.

                // Detener y liberar el MediaRecorder si existe.
                if (recorder != null) {
                    try {
                        // stop() throws IllegalStateException if the recorder never reached the
                        // recording state. release() frees it. startRecording always
                        // creates a fresh recorder.
                        recorder.stop();
                        recorder.release();
                        recordDescriptor.close();
                    } catch (IllegalStateException | IOException e) {
                        e.printStackTrace();
                    }
                }

                // Escanear el archivo de grabación para que esté disponible en la galería del dispositivo.
                if (outputFile != null) {
                    // A null MIME type array lets the scanner infer the type from the file name.
                    // The null callback means completion is not observed.
                    MediaScannerConnection.scanFile(XylophoneActivity.this,
                            new String[]{outputFile.toString()},
                            null,
                            null);
                }
            }
        });

        /**
         * Configuración del botón para el bloqueo de pantalla.
         */
        lockButton= findViewById(R.id.img_lock);
        lockButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

                // The button toggles lock task mode, and the icon reflects the new state.
                if(!am.isInLockTaskMode()) {

                    // Iniciar el modo de bloqueo (Lock Task Mode)
                    startLockTask();
                    lockButton.setImageResource(R.drawable.lock);

                }else {
                    // Detener el modo de bloqueo
                    stopLockTask();
                    lockButton.setImageResource(R.drawable.unlock);
                }

            }
        });

        /**
         * Configuración para la reproducción de notas musicales en el Xilofón.
         *
         * Ejecutamos el método `playKey(XylophoneActivity, int)`, donde el índice representa la posición
         * de la tecla presionada (0 a 12). Un toque fuera de las teclas reproduce la tecla 9.
         */
        keysLayout = findViewById(R.id.teclas2);
        keysLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Obtener las coordenadas X e Y del evento de toque
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        // Slices are closed on the right, so a touch exactly on a boundary belongs
                        // to the lower key (x = 100 with keyWidth 100 plays key 0). Negative x, or
                        // x beyond 13 * keyWidth while dragging outside the layout, reaches the
                        // final else and plays key 9.
                        if (touchX >= 0 && touchX <= keyWidth){
                            {
                                playKey(XylophoneActivity.this, 0);
                            }

                        } else if (keyWidth < touchX && touchX <= keyWidth*2){
                            {
                                playKey(XylophoneActivity.this, 1);
                            }

                        } else if (keyWidth*2 < touchX && touchX <= keyWidth*3){
                            {
                                playKey(XylophoneActivity.this, 2);
                            }

                        } else if (keyWidth*3 < touchX && touchX <= keyWidth*4){
                            {
                                playKey(XylophoneActivity.this, 3);
                            }

                        } else if (keyWidth*4 < touchX && touchX <= keyWidth*5){
                            {
                                playKey(XylophoneActivity.this, 4);
                            }

                        } else if (keyWidth*5 < touchX && touchX <= keyWidth*6){
                            {
                                playKey(XylophoneActivity.this, 5);
                            }

                        } else if (keyWidth*6 < touchX && touchX <= keyWidth*7){
                            {
                                playKey(XylophoneActivity.this, 6);
                            }

                        } else if (keyWidth*7 < touchX && touchX <= keyWidth*8){
                            {
                                playKey(XylophoneActivity.this, 7);
                            }

                        } else if (keyWidth*8 < touchX && touchX <= keyWidth*9){
                            {
                                playKey(XylophoneActivity.this, 8);
                            }

                        } else if (keyWidth*9 < touchX && touchX <= keyWidth*10){
                            {
                                playKey(XylophoneActivity.this, 9);
                            }

                        } else if (keyWidth*10 < touchX && touchX <= keyWidth*11){
                            {
                                playKey(XylophoneActivity.this, 10);
                            }

                        } else if (keyWidth*11 < touchX && touchX <= keyWidth*12){
                            {
                                playKey(XylophoneActivity.this, 11);
                            }

                        } else if (keyWidth*12 < touchX && touchX <= keyWidth*13){
                            {
                                playKey(XylophoneActivity.this, 12);
                            }

                        } else {
                            {
                                playKey(XylophoneActivity.this, 9);
                            }

                        }

                        break;

                    // Dragging uses the same mapping as the first touch. playKey ignores repeats
                    // of lastKey, so sliding plays each newly entered key once instead of
                    // retriggering on every move event.
                    case MotionEvent.ACTION_MOVE:

                        if (touchX >= 0 && touchX <= keyWidth){
                            {
                                playKey(XylophoneActivity.this, 0);
                            }

                        } else if (keyWidth < touchX && touchX <= keyWidth*2){
                            {
                                playKey(XylophoneActivity.this, 1);
                            }

                        } else if (keyWidth*2 < touchX && touchX <= keyWidth*3){
                            {
                                playKey(XylophoneActivity.this, 2);
                            }

                        } else if (keyWidth*3 < touchX && touchX <= keyWidth*4){
                            {
                                playKey(XylophoneActivity.this, 3);
                            }

                        } else if (keyWidth*4 < touchX && touchX <= keyWidth*5){
                            {
                                playKey(XylophoneActivity.this, 4);
                            }

                        } else if (keyWidth*5 < touchX && touchX <= keyWidth*6){
                            {
                                playKey(XylophoneActivity.this, 5);
                            }

                        } else if (keyWidth*6 < touchX && touchX <= keyWidth*7){
                            {
                                playKey(XylophoneActivity.this, 6);
                            }

                        } else if (keyWidth*7 < touchX && touchX <= keyWidth*8){
                            {
                                playKey(XylophoneActivity.this, 7);
                            }

                        } else if (keyWidth*8 < touchX && touchX <= keyWidth*9){
                            {
                                playKey(XylophoneActivity.this, 8);
                            }

                        } else if (keyWidth*9 < touchX && touchX <= keyWidth*10){
                            {
                                playKey(XylophoneActivity.this, 9);
                            }

                        } else if (keyWidth*10 < touchX && touchX <= keyWidth*11){
                            {
                                playKey(XylophoneActivity.this, 10);
                            }

                        } else if (keyWidth*11 < touchX && touchX <= keyWidth*12){
                            {
                                playKey(XylophoneActivity.this, 11);
                            }

                        } else if (keyWidth*12 < touchX && touchX <= keyWidth*13){
                            {
                                playKey(XylophoneActivity.this, 12);
                            }

                        } else {
                            {
                                playKey(XylophoneActivity.this, 9);
                            }

                        }

                        break;
                    case MotionEvent.ACTION_UP: {

                        //Limpiar la última tecla presionada para poder volver a reproducirla.
                        lastKey = 1000;

                        break;
                    }
                }

                // Consuming the event keeps ACTION_MOVE and ACTION_UP coming to this listener for
                // the rest of the gesture.
                return true;
            }
        });

        /**
         * Manejo del botón 'Menu' con animación y temporizador:
         *
         * - Configura la apariencia inicial del botón 'menu'.
         * - Crea un temporizador (CountDownTimer) con una duración de menuDuration ms.
         *   Cambia el estilo del menú según su estado de abierto/cerrado.
         * - Asigna un listener que detecta los toques del usuario en el botón.
         *   Controla la apertura y cierre del menú inferior.
         *   Inicia el temporizador para el efecto de apertura del menú.
         */
        final ImageView menu = findViewById(R.id.menu);
        // The menu starts closed, matching menuOpen = 0.
        menu.setImageResource(R.mipmap.flecha_abajo);
        menu.setBackgroundResource(R.drawable.transparencia);
        menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //Imageview
                ImageView image=(ImageView) findViewById(R.id.menu);

                //Menu Cerrado
                if(menuOpen == 0){

                    //Cambia el Icono de acuerdo al estado
                    image.setImageResource(R.mipmap.flecha_arriba);

                    //Animacion
                    findViewById(R.id.menu).clearAnimation();
                    findViewById(R.id.menu).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.onclic));

                    //Cancelar Timer
                    cancelTimer(XylophoneActivity.this, menuTimer);

                    //Instancia Nuevo Timer
                    menuTimer = createMenuTimer(menuDuration,menuDuration,"abre_menu");

                    //Inicia Countdowntimer
                    menuTimer.start();

                    //Estado menu Abierto
                    menuOpen=1;

                }else{ //Menu Abierto

                    //Cambia el Icono de acuerdo al estado
                    image.setImageResource(R.mipmap.flecha_abajo);

                    //Aplica Alpha
                    image.setBackgroundResource(R.drawable.transparencia);

                    //Animacion
                    findViewById(R.id.menu).clearAnimation();
                    findViewById(R.id.menu).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.onclic));

                    //Cancelar Timer
                    cancelTimer(XylophoneActivity.this, menuTimer);

                    //Instancia Nuevo Timer
                    menuTimer = createMenuTimer(menuDuration,menuDuration,"cierra_menu");

                    //Inicia Countdowntimer
                    menuTimer.start();

                    //Estado menu Cerrado
                    menuOpen=0;

                }

            }
        });

        /**
         * Manejo del Menú Inferior
         *
         * - Se gestionan los botones del menú interno.
         * - Detecta cuál botón fue presionado mediante su ID.
         * - Ejecuta una acción asociada al botón según su índice.
         *
         * Acciones disponibles:
         * - Índice 0 (Compartir): Oculta los botones, cierra el menú, y genera un enlace para compartir la app.
         * - Índice 1 (Ver más): Inicia el temporizador que abre un enlace externo.
         * - Índice 2 (Apagar): Inicia el temporizador que cierra la actividad.
         *
         * Detalles de implementación:
         * - Se aplica una animación al botón presionado.
         * - Al elegir "Compartir", se genera un enlace dinámico con el nombre del paquete de la app.
         */
        View.OnClickListener menuButtonListener = new View.OnClickListener() {
            public void onClick(View v) {

                //Los botones del Menu
                for(int i=0; i<menuButtonIds.length; i++) {

                    if (v.getId() == menuButtonIds[i]) {

                        //Animacion
                        findViewById(menuButtonIds[i]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.onclic));

                        //Cancelar Timer
                        cancelTimer(XylophoneActivity.this, menuTimer);

                        //Accion
                        String action;

                        switch (i){

                            // Share hides all three buttons and marks the menu closed directly,
                            // without the "sube_boton" animation.
                            case 0: //Compartir

                                //Ocultar Boton
                                for (int i2 = 0; i2 < menuButtonIds.length; i2++) {

                                    findViewById(menuButtonIds[i2]).clearAnimation();
                                    findViewById(menuButtonIds[i2]).setVisibility(ImageView.INVISIBLE);

                                }

                                //Menu Cerrado
                                menuOpen = 0;

                                //Compartir Link de Google Play -Tiene que Usar el Paquete Real
                                String myPackageName = getPackageName();
                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                String shareSubject = getString(R.string.app_name);
                                String shareText = getString(R.string.comparte);
                                String shareVia = getString(R.string.via);
                                // The shared text is the "comparte" string followed by a store
                                // link built from getPackageName(). The subject is the app name.
                                String shareUrl = shareText + " https://play.google.com/store/apps/details?id=" + myPackageName;
                                intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                                intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                                startActivity(Intent.createChooser(intent, shareVia));

                                action="compartir";

                                break;
                            case 1: //Ver mas

                                action="ver_mas";

                                break;
                            case 2: //Apagar

                                action="apagar";

                                break;
                            // i only takes the values 0..2 here, since it indexes menuButtonIds.
                            default:

                                action="";

                                break;
                        }

                        //Inicia Countdowntimer
                        menuTimer = createMenuTimer(menuDuration, menuDuration, action);
                        menuTimer.start();

                        // Stops at the first matching id, so a single click starts exactly one
                        // action timer.
                        return;
                    }
                }

            }
        };
        for (int id : menuButtonIds) findViewById(id).setOnClickListener(menuButtonListener);

        /**
         * Ocultar los botones del menú interno:
         *
         * - Oculta el botón del menú indicado por 'cycleIndex'.
         */
        findViewById(menuButtonIds[cycleIndex]).setVisibility(ImageView.INVISIBLE);


        /***
         * Abre la pantalla de grabaciones; si hay un anuncio cargado, se delega en él.
         */
        findViewById(R.id.recording).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    //Verificar si hay anuncio disponible---
                    if (interstitialAd != null) {
                        interstitialAd.show(XylophoneActivity.this);
                    } else {
                        //Abrir la Actividad sin anuncio
                        openRecords();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        /**
         * Anuncio Intersticial del Xilofón
         */
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();

        InterstitialAd.load(this, getString(R.string.ad_id_interstitial), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {

                        //Guardar el anuncio despues de Cargarse
                        // interstitialAd stays null until this load callback runs, so earlier
                        // clicks on recordings go straight to openRecords.
                        interstitialAd = ad;

                        interstitialAd.setFullScreenContentCallback(new InterstitialCallback(XylophoneActivity.this));

                    }
                });

    }

    @Override
    public void onStop() {
        super.onStop();

        //Liberar Recursos
        for(int i=0; i<soundPlayers.length; i++){

            // Released players stay in the array. playKey replaces an entry with a new player the
            // next time that key is played.
            if(soundPlayers[i] != null) soundPlayers[i].release();

        }

        //Cancela Timer
        if(menuTimer!=null) menuTimer.cancel();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A recording still running when the screen goes is stopped and saved as the stop button does.
        if (stopRecordButton.isEnabled()) stopRecordButton.callOnClick();

    }

    /**
     * Muestra la Actividad de grabaciones
     */
    public final void openRecords() {

        try {

            Intent intent = new Intent(getApplicationContext(), Activity_Records_Harmonium.class);
            // If the records activity is already in the task, everything above it is cleared. This
            // activity then finishes.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Crea y retorna un timer para las animaciones del botón del menú del xilofón.
     * Este timer gestiona la apertura y cierre del menú a través de los eventos onTick y onFinish.
     * En onTick, se aplican animaciones a los botones del menú, y en onFinish se encadenan
     * los timers o se ejecuta la acción del botón.
     *
     * @param counter Duración total en milisegundos del timer.
     * @param step Intervalo de tiempo en milisegundos entre cada tick del timer.
     * @param action Acción a realizar según el evento del timer ("abre_menu", "cierra_menu", "compartir", etc.).
     */
    public final CountDownTimer createMenuTimer(long counter, long step, final String action){
        // Each timer is bound to the action it was created with. menuTimer always refers to the
        // most recently started one.
        return new CountDownTimer(counter, step) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Saved on every tick so onRestart can resume this stage with the time still left.
                remainingMillis = millisUntilFinished;

                //Acción Actual
                currentAction = action;

                // The buttonIndex check keeps extra ticks from indexing -1 once all three buttons
                // are shown.
                if(action.equals("cae_boton") && buttonIndex>=0){

                    //Animacion Menu
                    findViewById(menuButtonIds[buttonIndex]).setVisibility(ImageView.VISIBLE);
                    findViewById(menuButtonIds[buttonIndex]).clearAnimation();
                    findViewById(menuButtonIds[buttonIndex]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.botones_menu));

                    //Decrementa
                    buttonIndex--;

                }else if(action.equals("sube_boton")){

                    // The same guard for hiding: ticks after index 0 has been handled leave the
                    // buttons alone.
                    if(buttonIndex >= 0) {

                        findViewById(menuButtonIds[buttonIndex]).setVisibility(ImageView.INVISIBLE);
                        findViewById(menuButtonIds[buttonIndex]).clearAnimation();
                        findViewById(menuButtonIds[buttonIndex]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.botones_menu_sube));
                        buttonIndex--;

                    }

                }
            }

            @Override
            public void onFinish() {
                // Zero means no stage is pending. onRestart then resets the menu to closed instead
                // of resuming.
                remainingMillis=0;

                if(action.equals("abre_menu")){

                    //Cancela Timer para Cancelar Proceso del boton menu
                    if(menuTimer!=null) menuTimer.cancel();

                    //Aplica el indice del último botón para cuando cancele el timer la animación continue correctamente
                    buttonIndex = menuButtonIds.length - 1;

                    //Inicia el Timer que muestra los botones al abrir el menu
                    menuTimer = createMenuTimer(((menuButtonIds.length*stepMillis)+stepMillis),stepMillis,"cae_boton");
                    menuTimer.start();

                }else if(action.equals("cierra_menu")){

                    //Cancela Timer para Cancelar Proceso del boton menu
                    if(menuTimer!=null) menuTimer.cancel();

                    //Aplica el indice del último botón para cuando cancele el timer la animación continue correctamente
                    buttonIndex = menuButtonIds.length - 1;

                    //Inicia el Timer en ascenso para las animaciones opuestas al cerrar el menu
                    menuTimer = createMenuTimer(((menuButtonIds.length*stepMillis)+stepMillis),stepMillis,"sube_boton");
                    menuTimer.start();

                }else{

                    // Only "ver_mas" and "apagar" do anything when their timer ends. "compartir"
                    // has already acted in the click handler, and "ayudar" has an empty branch.
                    if(action.equals("compartir")){ //Menu interno

                    }

                    if(action.equals("ayudar")){ //Menu interno

                    }

                    if(action.equals("ver_mas")){ //Menu interno

                        //Abre Facebook
                        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://web.facebook.com/examplepage"));
                        startActivity(intent);

                    }

                    if(action.equals("apagar")){ //Menu interno

                        finish();

                    }

                    // Forces every button visible at the end, even when fewer ticks ran than
                    // buttons, as happens after onRestart resumes this stage with a single step.
                    if(action.equals("cae_boton")){

                        for(int i=0; i < menuButtonIds.length; i++){

                            findViewById(menuButtonIds[i]).clearAnimation();
                            findViewById(menuButtonIds[i]).setVisibility(ImageView.VISIBLE);

                        }

                    }

                    // Mirror of the reveal: every button ends hidden however many ticks actually
                    // ran.
                    if(action.equals("sube_boton")){

                        for(int i=0; i<menuButtonIds.length; i++){

                            findViewById(menuButtonIds[i]).clearAnimation();
                            findViewById(menuButtonIds[i]).setVisibility(ImageView.INVISIBLE);

                        }
                    }
                }
            }
        };
    }

    /**
     * Reproduce la nota de la tecla indicada, cierra el menú si está abierto y anima la tecla.
     */
    public static void playKey(XylophoneActivity activity, int keyIndex) {

        //Evitar repetir la ultima nota
        if(activity.lastKey != keyIndex){

            // keyIndex must be 0..12, because soundPlayers, soundIds and keyViewIds all hold 13
            // entries. A touch held or dragged inside one key plays once. The same key sounds
            // again only after another key or ACTION_UP changes lastKey.
            activity.lastKey = keyIndex;

            //Liberando el mediaplayer para otros sonidos.
            if(activity.soundPlayers[keyIndex] != null){

                // Each key has at most one live player. Replaying a key cuts its previous sound
                // short, while notes from other keys keep ringing.
                activity.soundPlayers[keyIndex].release();

            }

            //Inicia la pista de sonido
            activity.soundPlayers[keyIndex]= MediaPlayer.create(activity,activity.soundIds[keyIndex]);
            activity.soundPlayers[keyIndex].start();

            //Control de estado
            activity.cycleIndex=(++activity.cycleIndex < 0) ? activity.cycleLimit:activity.cycleIndex;
            // With the line above, cycleIndex counts 1, 0, 1, 0… for cycleLimit 1. Past cycleLimit
            // it wraps to 0. A negative value after int overflow jumps to cycleLimit.
            activity.cycleIndex=(activity.cycleIndex > activity.cycleLimit) ? 0:activity.cycleIndex;

            //Cerrar Menú
            if(activity.menuOpen==1){

                //Imageview
                ImageView image = activity.findViewById(R.id.menu);

                //Cambia el Icono de acuerdo al estado
                image.setImageResource(R.mipmap.flecha_abajo);

                //Aplica Alpha
                image.setBackgroundResource(R.drawable.transparencia);

                //Animacion
                activity.findViewById(R.id.menu).clearAnimation();
                activity.findViewById(R.id.menu).startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(),R.anim.onclic));

                //Cancelar Timer
                cancelTimer(activity, activity.menuTimer);

                //Instancia Nuevo Timer
                activity.menuTimer = activity.createMenuTimer(activity.menuDuration,activity.menuDuration,"cierra_menu");

                //Inicia Countdowntimer
                activity.menuTimer.start();

                //Estado menu Cerrado
                activity.menuOpen=0;

            }

            //Animación al presionar una tecla
            activity.findViewById(activity.keyViewIds[keyIndex]).clearAnimation();
            activity.findViewById(activity.keyViewIds[keyIndex]).startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(),R.anim.onclic2));

        }


    }

    /**
     * Inicia la grabación de audio durante el uso del xilofón.
     */
    public void startRecording() {

        try {

            Context context = getApplicationContext();
            ContentResolver resolver = context.getContentResolver();

            Uri audioCollection;
            // From Android Q, the primary external volume URI is requested explicitly. Older
            // versions use the fixed external collection.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                audioCollection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                audioCollection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, Piano_Start_Activity.drumDirectory);

            // Insertar el valor en el ContentResolver y adquirir una URI
            Uri resolverUri = resolver.insert(audioCollection, values);

            ParcelFileDescriptor pfd = null;
            pfd = getContentResolver().openFileDescriptor(resolverUri, "w");

            // With no descriptor, nothing is recorded, even though the buttons already show
            // recording.
            if (pfd != null) {

                // Crear una instancia del MediaRecorder para grabar el audio
                recorder = new MediaRecorder();

                // Establecer la fuente de audio para la grabación
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

                // Establecer el formato de salida de audio
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);

                // MediaRecorder requires this order: source, output format, encoder, output file,
                // prepare, start. A call out of order throws IllegalStateException.
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                // Establecer el archivo de salida para la grabación
                recorder.setOutputFile(pfd.getFileDescriptor());
                recordDescriptor = pfd;

                // Preparar el MediaRecorder para comenzar la grabación
                recorder.prepare();

                // Iniciar el proceso de grabación
                recorder.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancela el temporizador indicado si existe.
     */
    public static void cancelTimer(XylophoneActivity activity, CountDownTimer countDownTimer){
        // A null timer is allowed and skipped.
        if(countDownTimer!=null) countDownTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // While the task is pinned, key presses show a toast and are not passed to the base
        // handling.
        if(am.isInLockTaskMode()){

            Toast.makeText(this, "Please Press Long To Unlock Screen", Toast.LENGTH_SHORT).show();

        }else {

            return super.onKeyDown(keyCode, event);
        }

        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // A long press is forwarded to the base onKeyDown, the same handling a normal press gets
        // outside lock task mode.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Resumes the interrupted stage with the remaining time as both duration and interval.
        // This gives a one-step timer whose onFinish still runs that stage's follow-up, such as
        // opening the reveal after "abre_menu".
        if(remainingMillis!=0L){

            //Inicia Countdowntimer nuevo con el remanente
            menuTimer = createMenuTimer(remainingMillis, remainingMillis, currentAction);
            menuTimer.start();

        }else{

            //Imageview
            final ImageView menu=(ImageView) findViewById(R.id.menu);
            // Nothing was pending when the activity stopped, so the menu is shown closed: down
            // arrow, buttons hidden, menuOpen 0.
            menu.setImageResource(R.mipmap.flecha_abajo);
            menu.setBackgroundResource(R.drawable.transparencia);

            for(int index : menuButtonIds){
                findViewById(index).setVisibility(ImageView.INVISIBLE);
            }

            //Estado menu Cerrado
            menuOpen=0;

        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        //Obtiene el ancho del layout contenedor una vez que la vista esta medida en pantalla
        layoutWidth = keysLayout.getMeasuredWidth();
        layoutHeight = keysLayout.getMeasuredHeight();
        // Each of the 13 keys gets an equal slice of the measured width. For example, 1300 px
        // gives keyWidth 100, so a touch at x = 250 falls in (200, 300] and plays key 2. Until
        // this first runs, keyWidth is 0, so a touch at x = 0 plays key 0 and any other touch
        // falls through to key 9.
        keyWidth = layoutWidth/13;

    }

}
