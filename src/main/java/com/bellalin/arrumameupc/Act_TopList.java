package com.bellalin.arrumameupc;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Ranking screen that shows the ten best entries under "top" with cached profile pictures, plus
 * the signed-in user's name, photo and points. Signed-out users are sent to login instead.
 */
public class Act_TopList extends AppCompatActivity{
    private FirebaseAuth mAuth;//objeto do servidor firebase
    private TopObject top;//objeto da classe top (sem instance)
    private List<TopObject> topList;//lista de objetos para enviar aos rank
    // The ranking is followed until the screen is destroyed.
    private ValueEventListener topListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__top_list);

        //Ativa o modo offline do app
        try {
            // Persistence can only be turned on before the database is first used in the process.
            // On a later opening this throws, and ignoring it keeps the setting already in place.
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        }catch (Exception e){

        }

        //Cria uma nova lista de objetos
        topList = new ArrayList<TopObject>();
        //Cria uma instância do servidor
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        //Pega a instancia de autenticacao do app e recebe a atual
        mAuth = FirebaseAuth.getInstance();

        //Verificação de usuario logado
        //Se o usuario eh nulo vai para a tela de login
        if(mAuth.getCurrentUser() == null){
            //checa a permissao de armazenamento
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //Solicita acessar o armazenamento
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
            //Finaliza a pagina atual
            finish();
            //Se o usuario eh nulo entao vai para a tela de login
            Intent i = new Intent(this, Act_LoginCreate_User.class);
            //Passa a classe de onde chamou
            i.putExtra("caller", getIntent().getComponent().getClassName());
            //Inicia a nova atividade passada
            startActivity(i);
        }else { //Senao o usuario estah autenticado
            //Cria uma lista de referencia para os usuarios cadastrados
            DatabaseReference myRef = database.getReference("top");

            //Inicia a query para pegar os usuarios
            topListener = myRef.orderByChild("score").limitToFirst(10).addValueEventListener(new ValueEventListener() {//adiciona o listener de alteracoes
                //Quando os dados sao atualizados
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    //Limpa a lista para recriar
                    topList.clear();
                    // The listener stays registered while the screen lives, so this runs again on
                    // every change to the top ten and rebuilds topList from scratch.
                    TopObject tp;

                    //Percorre a lista pegando os usuarios mais bem colocados
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                        //pega o dado dessa conta e salva dentro do TopObject
                        tp = postSnapshot.getValue(TopObject.class);
                        //Adiciona o objeto a lista
                        topList.add(tp);

                        // Each entry is handled on its own. An exception here, such as a null
                        // entry or a non-numeric cache time, skips only this entry's picture. The
                        // entry stays in topList because it was added first.
                        try {
                            StorageReference storageRef = FirebaseStorage.getInstance().getReference();
                            // Pictures are looked up in storage by account ID and cached under the
                            // same name in the private directory from getDir("tempdir").
                            StorageReference dataRef = storageRef.child("users/profile_image/"+tp.getAccountID()+".jpg");

                            //Pega o local de destino local..
                            String extStorage =  getDir("tempdir",Context.MODE_PRIVATE).getAbsolutePath();

                            //Cria o diretorio de armazenamento
                            File dir = new File(extStorage +"/img/toplist");
                            //Se o diretorio criado nao existe
                            if(!dir.exists()){
                                //Cria o diretorio
                                dir.mkdirs();
                            }
                            //Cria o arquivo com o diretorio atual
                            File localFile = new File(dir.getAbsoluteFile(), tp.getAccountID() + ".jpg");

                            //Se o arquivo existe e nao eh um diretorio
                            if(localFile.exists() && !localFile.isDirectory()){
                                //Pega a data de modificacao do arquivo
                                Date date = new Date(localFile.lastModified());
                                long diff = date.getTime(); //Data do arquivo salvo

                                // The resource is the cache lifetime in milliseconds, added to the
                                // file's modification time. For example, with a value of 60000, a
                                // file written at 1000 is fetched again once the clock passes
                                // 61000.
                                long timeToReFile = diff + Long.parseLong(getResources().getString(R.string.timeToReloadCacheImg));

                                //Baixa a imagem de novo se o cache expirou
                                if(System.currentTimeMillis() > timeToReFile) {
                                    // The download overwrites the cached file, and only a success
                                    // rebuilds the list. Failures are ignored, and the list built
                                    // after the loop stays.
                                    dataRef.getFile(localFile)
                                            .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                                @Override
                                                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {


                                                    //Cria a lista de cards(Recyclerlist) no main
                                                    RecyclerView my_recycler_view = (RecyclerView) findViewById(R.id.id_top_recyclerlist);

                                                    my_recycler_view.setHasFixedSize(true);

                                                    //cria o controlador da lista
                                                    RecyclerView.LayoutManager LayoutManager = new GridLayoutManager(Act_TopList.this, 1);

                                                    //Seta o layout manager
                                                    my_recycler_view.setLayoutManager(LayoutManager);

                                                    //Insere os itens a lista
                                                    ArrayList<CreateList> data = prepareData();

                                                    // The adapter is rebuilt from all of topList, so
                                                    // each finished download redraws every row, not only
                                                    // the one whose picture changed.
                                                    MyAdapter my_adapter = new MyAdapter(Act_TopList.this, data);

                                                    my_recycler_view.setAdapter(my_adapter);

                                                }
                                            })
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception exception) {
                                                }
                                            });
                                    Log.i("FileTime","File has downloaded "+System.currentTimeMillis()+" : @ : "+(String.valueOf(1800000L+date.getTime())));
                                }else{

                                    //Cria a lista de cards(Recyclerlist) no main
                                    RecyclerView my_recycler_view = (RecyclerView) findViewById(R.id.id_top_recyclerlist);

                                    my_recycler_view.setHasFixedSize(true);

                                    //cria o controlador da lista
                                    RecyclerView.LayoutManager LayoutManager = new GridLayoutManager(Act_TopList.this, 1);

                                    //Seta o layout manager
                                    my_recycler_view.setLayoutManager(LayoutManager);

                                    //Insere os itens a lista
                                    ArrayList<CreateList> data = prepareData();

                                    MyAdapter my_adapter = new MyAdapter(Act_TopList.this, data);

                                    // The cached file is still within its lifetime, so the list is
                                    // rebuilt at once without a download.
                                    my_recycler_view.setAdapter(my_adapter);
                                }
                                Log.i("FileTime", "File last modified @ : "+String.valueOf(date.getTime()));
                            }else {
                                // No cached file exists yet, so it is always fetched here.
                                dataRef.getFile(localFile)
                                        .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                                            @Override
                                            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {

                                                //Cria a lista de cards(Recyclerlist) no main
                                                RecyclerView my_recycler_view = (RecyclerView) findViewById(R.id.id_top_recyclerlist);

                                                my_recycler_view.setHasFixedSize(true);

                                                //cria o controlador da lista
                                                RecyclerView.LayoutManager LayoutManager = new GridLayoutManager(Act_TopList.this, 1);

                                                //Seta o layout manager
                                                my_recycler_view.setLayoutManager(LayoutManager);

                                                //Insere os itens a lista
                                                ArrayList<CreateList> data = prepareData();

                                                MyAdapter my_adapter = new MyAdapter(Act_TopList.this, data);

                                                my_recycler_view.setAdapter(my_adapter);
                                            }
                                        })
                                        .addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception exception) {
                                            }
                                        });
                                Log.i("FileTime","File has downloaded first time "+System.currentTimeMillis());

                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    //Cria a lista de cards(Recyclerlist) no main
                    RecyclerView my_recycler_view = (RecyclerView) findViewById(R.id.id_top_recyclerlist);

                    // Built once right after the loop without waiting for downloads, so rows show
                    // at once. Downloads that finish later rebuild it again.
                    my_recycler_view.setHasFixedSize(true);

                    //cria o controlador da lista
                    RecyclerView.LayoutManager LayoutManager = new GridLayoutManager(getApplicationContext(), 1);

                    //Seta o layout manager
                    my_recycler_view.setLayoutManager(LayoutManager);

                    //Insere os itens a lista
                    ArrayList<CreateList> data = prepareData();

                    MyAdapter my_adapter = new MyAdapter(Act_TopList.this, data);

                    my_recycler_view.setAdapter(my_adapter);
                }


                //Se o database falhou
                @Override
                public void onCancelled(DatabaseError error) {
                }
            });

            //Evento click view
            ((ImageView)findViewById(R.id.id_touch_sensor3)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // null is passed because GoToProfile does not use its View argument.
                    GoToProfile(null);
                }
            });

            ((Button)findViewById(R.id.id_btn_info_sair)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finish() runs first, so if the caller extra is missing or names no loadable
                    // class, the exception is swallowed and the screen closes with nothing else
                    // opened.
                    try {
                        finish();
                        @SuppressWarnings("rawtypes")
                        Class c = Class.forName(getIntent().getStringExtra("caller"));
                        Intent i = new Intent(Act_TopList.this, c);
                        startActivity(i);
                    }catch (Exception e){
                    }
                }
            });

            //Chama a funcão que atualiza a tela do usuario
            updateUI(mAuth.getCurrentUser());
        }
    }

    @Override
    protected void onDestroy() {
        if (topListener != null) {
            FirebaseDatabase.getInstance().getReference("top").removeEventListener(topListener);
        }
        super.onDestroy();
    }

    /**
     * Takes a View so it can serve as a layout click handler; the argument is never read. This
     * screen's class name is passed on as caller.
     */
    public void GoToProfile(View v){
        finish();
        //Vai para a tela de perfil
        Intent i = new Intent(this, Act_Meu_Perfil.class);
        //Passa a classe de onde chamou
        i.putExtra("caller", getIntent().getComponent().getClassName());
        //Inicia a nova atividade passada
        startActivity(i);
    }

    /*
     * Funcao para preencher a lista(RecyclerView) e repassa ao RecyclerViewAdapter
     * */
    private ArrayList<CreateList> prepareData(){
        // Rows keep topList order, which is the query's ascending score order.
        ArrayList<CreateList> android_version = new ArrayList<>();

        // Positions are numbered from 1.
        int cont = 1;
        //Percorre a lista de elementos top adicionando a RecyclerView;
        for(TopObject tp : topList){
            CreateList createList = new CreateList();
            createList.setImage_title(tp.getNome());//Nome do elemento current
            createList.setImage_ID(tp.getAccountID());
            // Scores are stored negated, so the ascending order with limitToFirst(10) returns the
            // highest ones. Negating restores them: stored -150 shows 150, ranked above stored
            // -90, which shows 90.
            createList.setPontos_ID(tp.getScore()*(-1));//Pontos do elemento current
            createList.setPosicao(cont++);
            android_version.add(createList);
        }

        return android_version;
    }

    /**
     * Only called in the signed-in branch, so user is never null here.
     */
    private void updateUI(FirebaseUser user){
        //Pegando informacoes do Google basico
        String nome = user.getDisplayName();
        String conta = user.getEmail();
        //Atualizando a tela com os dados da conta
        ((TextView)findViewById(R.id.id_top_conta)).setText(nome);//seta o nome do usuario na lista


        //Seta a foto de login do google como imagem do perfil
        ((CircleImageView)findViewById(R.id.id_img_photo_info)).setImageURI(user.getPhotoUrl());
        //Pegando instancia do banco de dados e fazendo referencia a tabela utilizada para pontos no quiz
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Read once, unlike the ranking, which keeps listening for changes.
        DatabaseReference myRef = database.getReference("users/"+mAuth.getCurrentUser().getUid()+"/public/dados");
        //pega uma tabela do database
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Starts as a new object so the points line is still set when no "Quiz" child
                // exists.
                QuizObject qObj = new QuizObject();

                //percorre a lista
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                    //procura os dados do Quiz
                    if (postSnapshot.getKey().equals("Quiz")) {
                        qObj = postSnapshot.getValue(QuizObject.class);
                    }

                }
                //Seta os pontos atuais do quiz
                ((TextView)findViewById(R.id.id_info_rank)).setText("Pontos: "+String.valueOf(qObj.getScore()));
            }
            //metodo para erros do database
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }
}
