<h2>Số chủ đạo 4</h2>
