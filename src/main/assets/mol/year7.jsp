<h2>Số chủ đạo 7</h2>
